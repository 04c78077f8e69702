/* Stand-in for the host's type of the cloud connector; only its type is needed, so that agents registered on it are found. */
package com.tridium.cloudSentienceConnector;

import javax.baja.sys.*;

public class BSentienceConnectorImpl
  extends BComponent
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BSentienceConnectorImpl.class);
}
