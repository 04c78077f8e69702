/* Stand-in for the host's navigation node: what the navigation tree shows under a node. */
package javax.baja.nav;

public interface BINavNode
{
  BINavNode[] getNavChildren();
  javax.baja.sys.Type getType();
}
