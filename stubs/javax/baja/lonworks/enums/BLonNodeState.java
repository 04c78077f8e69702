/* Stand-in for the LON driver's node state. */
package javax.baja.lonworks.enums;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BLonNodeState
  extends BFrozenEnum
{
  public static final int UNKNOWN = 0;
  public static final int APPLICATIONLESS = 1;
  public static final int UNCONFIGURED = 2;
  public static final int CONFIG_ONLINE = 3;
  public static final int CONFIG_OFFLINE = 4;

  public static final BLonNodeState unknown = new BLonNodeState(UNKNOWN);
  public static final BLonNodeState applicationless = new BLonNodeState(APPLICATIONLESS);
  public static final BLonNodeState unconfigured = new BLonNodeState(UNCONFIGURED);
  public static final BLonNodeState configOnline = new BLonNodeState(CONFIG_ONLINE);
  public static final BLonNodeState configOffline = new BLonNodeState(CONFIG_OFFLINE);

  private BLonNodeState(int ordinal) { super(ordinal); }

  public static final BLonNodeState DEFAULT = unknown;

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BLonNodeState.class);
}
