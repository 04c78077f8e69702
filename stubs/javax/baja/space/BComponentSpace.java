/* Stand-in for the host's component space. Components are all in this process, so sync has nothing to fetch. */
package javax.baja.space;

import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BComponentSpace
  extends BSpace
{
  public static final BComponentSpace LOCAL = new BComponentSpace();

  public void sync() { }
  public void update(BComponent c, int depth) { }

  /** A proxy space mirrors a remote station's components; the local space is none. */
  public boolean isProxyComponentSpace() { return false; }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BComponentSpace.class);
}
