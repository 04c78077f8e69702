/* Stand-in for the host's property slot: a default value, flags and facets. */
package javax.baja.sys;

public class Property
  extends Slot
{
  Property(int flags, BValue def, BFacets facets, Class<?> declarer, String name)
  {
    super(flags, facets, declarer, name);
    this.def = def;
  }

  public BValue getDefaultValue() { return def; }
  public Type getType() { return def == null ? null : def.getType(); }

  final BValue def;
}
