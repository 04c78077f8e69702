/* Stand-in for the host's navigation node: what the navigation tree shows under a node. */
package javax.baja.nav;

import javax.baja.naming.BOrd;
import javax.baja.sys.BIcon;
import javax.baja.sys.Context;

public interface BINavNode
{
  BINavNode[] getNavChildren();

  String getNavName();
  BOrd getNavOrd();
  default String getNavDisplayName(Context cx) { return getNavName(); }
  default String getNavDescription(Context cx) { return getNavDisplayName(cx); }
  default BIcon getNavIcon() { return null; }
  default boolean hasNavChildren() { return getNavChildren().length > 0; }
}
