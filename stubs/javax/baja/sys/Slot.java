/*
 * Stand-in for the host's slot: a frozen slot is a static Property, Action or Topic field whose name
 * is the field's name; a dynamic slot is added to one instance by name.
 */
package javax.baja.sys;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public abstract class Slot
{
  Slot(int flags, BFacets facets, Class<?> declarer, String name)
  {
    this.flags = flags;
    this.facets = facets == null ? BFacets.NULL : facets;
    this.declarer = declarer;
    this.name = name;
  }

  public String getName()
  {
    if (name == null && declarer != null)
    {
      for (Field f : declarer.getDeclaredFields())
      {
        if (!Modifier.isStatic(f.getModifiers()) || !Slot.class.isAssignableFrom(f.getType())) continue;
        try { f.setAccessible(true); if (f.get(null) == this) { name = f.getName(); break; } }
        catch (Exception e) { }
      }
    }
    return name;
  }

  public String getDefaultDisplayName(Context cx) { return getName(); }
  public BFacets getFacets() { return facets; }
  public boolean isFrozen() { return declarer != null; }
  public boolean isDynamic() { return declarer == null; }

  public boolean isProperty() { return this instanceof Property; }

  public String toString() { return getName(); }

  final int flags;
  final BFacets facets;
  final Class<?> declarer;
  String name;
}
