/* Stand-in for the host's component space as a module palette holds it: a tree under one root component. */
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
  public BComponentSpace(BComponent root) { this.root = root; }

  public BComponent getRootComponent() { return root; }

  public BINavNode[] getNavChildren() { return new BINavNode[] { root }; }
  public String getNavName() { return "space"; }
  public BOrd getNavOrd() { return BOrd.NULL; }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BComponentSpace.class);

  private final BComponent root;
}
