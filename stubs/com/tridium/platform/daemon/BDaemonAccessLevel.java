/* Stand-in for the host's daemon access level: what a daemon session's user may do, in rising order. */
package com.tridium.platform.daemon;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BDaemonAccessLevel
  extends BFrozenEnum
{
  public static final int NONE = 0;
  public static final int READONLY = 1;
  public static final int FULL = 2;

  public static final BDaemonAccessLevel none = new BDaemonAccessLevel(NONE);
  public static final BDaemonAccessLevel readonly = new BDaemonAccessLevel(READONLY);
  public static final BDaemonAccessLevel full = new BDaemonAccessLevel(FULL);

  public static BDaemonAccessLevel make(String tag) { return (BDaemonAccessLevel)none.getRange().get(tag); }

  public boolean atLeast(BDaemonAccessLevel level) { return getOrdinal() >= level.getOrdinal(); }

  private BDaemonAccessLevel(int ordinal) { super(ordinal); }

  public static final BDaemonAccessLevel DEFAULT = none;

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDaemonAccessLevel.class);
}
