/* Stand-in for the host's action slot: invoke dispatches to the component's doX method. */
package javax.baja.sys;

public class Action
  extends Slot
{
  Action(int flags, BValue paramDefault, BFacets facets, Class<?> declarer)
  {
    super(flags, facets, declarer, null);
    this.paramDefault = paramDefault;
  }

  public BValue getParameterDefault() { return paramDefault; }

  final BValue paramDefault;
}
