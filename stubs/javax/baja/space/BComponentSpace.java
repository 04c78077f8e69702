/*
 * Stand-in for the host's component space: a tree under one root component, as a module palette
 * holds one, with its own ord that the ords of its components start with; LOCAL is the station's.
 * Components are all in this process, so sync has nothing to fetch.
 */
package javax.baja.space;

import javax.baja.nav.BINavNode;
import javax.baja.naming.BOrd;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BComponentSpace
  extends BSpace
  implements BINavNode
{
  /** The station's space: its root is the running station. */
  public static final BComponentSpace LOCAL = new BComponentSpace(null, BOrd.make("station:"));

  public BComponentSpace(BComponent root) { this(root, BOrd.NULL); }
  public BComponentSpace(BComponent root, BOrd ord) { this.root = root; this.ord = ord; }

  public BComponent getRootComponent() { return root != null ? root : Sys.getStation(); }

  public void sync() { }
  public void update(BComponent c, int depth) { }

  /** A proxy space mirrors a remote station's components; a space in this process is none. */
  public boolean isProxyComponentSpace() { return false; }

  public BINavNode[] getNavChildren() { return getRootComponent() == null ? new BINavNode[0] : new BINavNode[] { getRootComponent() }; }
  public String getNavName() { return "space"; }
  public BOrd getNavOrd() { return ord; }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BComponentSpace.class);

  private final BComponent root;
  private final BOrd ord;
}
