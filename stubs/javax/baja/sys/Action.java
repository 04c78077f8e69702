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
  public Type getParameterType() { return paramDefault == null ? null : paramDefault.getType(); }
  public boolean isAsync() { return (flags & Flags.ASYNC) != 0; }

  final BValue paramDefault;
}
