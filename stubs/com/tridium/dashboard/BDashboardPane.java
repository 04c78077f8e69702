/* Stand-in for the host's type of a dashboard pane; only its type is needed, so that agents registered on it are found. */
package com.tridium.dashboard;

import javax.baja.sys.*;

public class BDashboardPane
  extends BComponent
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDashboardPane.class);
}
