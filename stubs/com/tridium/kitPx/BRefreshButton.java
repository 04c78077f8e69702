/* Stand-in for the host's type of a Px refresh button; only its type is needed, so that agents registered on it are found. */
package com.tridium.kitPx;

import javax.baja.sys.*;

public class BRefreshButton
  extends BComponent
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BRefreshButton.class);
}
