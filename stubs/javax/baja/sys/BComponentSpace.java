/* Stand-in for the host's component space. Components are all in this process, so sync has nothing to fetch. */
package javax.baja.sys;

import javax.baja.space.BSpace;

public class BComponentSpace
  extends BSpace
{
  public static final BComponentSpace LOCAL = new BComponentSpace();

  public void sync() { }
  public void update(BComponent c, int depth) { }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BComponentSpace.class);
}
