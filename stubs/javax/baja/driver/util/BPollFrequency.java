/*
 * Stand-in for the host's poll frequency: which of the poll scheduler's rates a pollable uses.
 */
package javax.baja.driver.util;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BPollFrequency
  extends BFrozenEnum
{
  public static final int FAST = 0;
  public static final int NORMAL = 1;
  public static final int SLOW = 2;

  public static final BPollFrequency fast = new BPollFrequency(FAST);
  public static final BPollFrequency normal = new BPollFrequency(NORMAL);
  public static final BPollFrequency slow = new BPollFrequency(SLOW);


  private BPollFrequency(int ordinal) { super(ordinal); }

  public static final BPollFrequency DEFAULT = normal;

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BPollFrequency.class);
}
