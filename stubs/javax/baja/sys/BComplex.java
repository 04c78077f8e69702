/*
 * Stand-in for the host's complex value: slots by reflection on the static Property, Action and
 * Topic fields of the class and its supers (a subclass may declare a name again), plus dynamic
 * properties; values stored by slot name with flags and facets; changed() while running.
 */
package javax.baja.sys;

import java.lang.reflect.Array;
import java.util.*;

public abstract class BComplex
  extends BValue
{
////////////////////////////////////////////////////////////////
// Slot declarations
////////////////////////////////////////////////////////////////

  private static final StackWalker walker = StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE);

  private static Class<?> declarer()
  {
    return walker.walk(s -> s.map(StackWalker.StackFrame::getDeclaringClass)
      .filter(c -> c != BComplex.class).findFirst().get());
  }

  protected static Property newProperty(int flags, BValue def, BFacets facets) { return new Property(flags, def, facets, declarer(), null); }
  protected static Property newProperty(int flags, boolean def, BFacets facets) { return new Property(flags, BBoolean.make(def), facets, declarer(), null); }
  protected static Property newProperty(int flags, int def, BFacets facets) { return new Property(flags, BInteger.make(def), facets, declarer(), null); }
  protected static Property newProperty(int flags, long def, BFacets facets) { return new Property(flags, BLong.make(def), facets, declarer(), null); }
  protected static Property newProperty(int flags, float def, BFacets facets) { return new Property(flags, BFloat.make(def), facets, declarer(), null); }
  protected static Property newProperty(int flags, double def, BFacets facets) { return new Property(flags, BDouble.make(def), facets, declarer(), null); }
  protected static Property newProperty(int flags, String def, BFacets facets) { return new Property(flags, BString.make(def), facets, declarer(), null); }
  protected static Action newAction(int flags, BValue paramDefault, BFacets facets) { return new Action(flags, paramDefault, facets, declarer()); }
  protected static Action newAction(int flags, BFacets facets) { return new Action(flags, null, facets, declarer()); }
  protected static Topic newTopic(int flags, BFacets facets) { return new Topic(flags, facets, declarer()); }

////////////////////////////////////////////////////////////////
// Tree
////////////////////////////////////////////////////////////////

  public BComplex getParent() { return parent; }
  public Property getPropertyInParent() { return propInParent; }
  public String getName() { return propInParent == null ? null : propInParent.getName(); }

  /** The component this value lives in: itself, or the nearest component above a struct. */
  public BComponent getOwnerComponent()
  {
    BComplex c = this;
    while (c != null && !(c instanceof BComponent)) c = c.parent;
    return (BComponent)c;
  }

  public boolean isRunning()
  {
    BComponent owner = getOwnerComponent();
    return owner != null && owner.running;
  }

////////////////////////////////////////////////////////////////
// Slots
////////////////////////////////////////////////////////////////

  public Slot[] getSlots()
  {
    List<Slot> all = new ArrayList<>(getType().getFrozenSlots());
    synchronized (dynamic) { all.addAll(dynamic.values()); }
    return all.toArray(new Slot[0]);
  }

  public Property[] getPropertiesArray()
  {
    return Arrays.stream(getSlots()).filter(Slot::isProperty).toArray(Property[]::new);
  }

  public SlotCursor<Property> getProperties() { return new SlotCursor<>(this, getPropertiesArray()); }
  public Property[] getDynamicPropertiesArray() { synchronized (dynamic) { return dynamic.values().toArray(new Property[0]); } }


  public Slot getSlot(String name)
  {
    Property d;
    synchronized (dynamic) { d = dynamic.get(name); }
    if (d != null) return d;
    return getType().getFrozenSlot(name);
  }

  public Property getProperty(String name)
  {
    Slot s = getSlot(name);
    return s instanceof Property ? (Property)s : null;
  }

  /** The slot that holds name here: a subclass's declaration of a name replaces its super's. */
  Slot resolve(Slot slot)
  {
    Slot s = getSlot(slot.getName());
    if (s == null) throw new IllegalArgumentException("Slot not found: " + slot.getName() + " on " + getType());
    return s;
  }

  public int getFlags(Slot slot)
  {
    Integer f = flags.get(slot.getName());
    return f != null ? f : resolve(slot).flags;
  }

  /**
   * This only records the flags, and the context is ignored. No subscriber is told, unlike Baja,
   * which fires a flags-changed component event.
   */
  public void setFlags(Slot slot, int f, Context cx) { flags.put(slot.getName(), f); }
  public void setFlags(Slot slot, int f) { setFlags(slot, f, null); }

  public BFacets getSlotFacets(Slot slot) { return resolve(slot).facets; }

  /**
   * No facets-changed event reaches subscribers in this stub, unlike Baja, and the context is
   * ignored.
   */
  public void setFacets(Slot slot, BFacets facets, Context cx)
  {
    Property p = dynamic.get(slot.getName());
    if (p != null) dynamic.put(p.getName(), new Property(p.flags, p.def, facets, null, p.getName()));
  }

////////////////////////////////////////////////////////////////
// Values
////////////////////////////////////////////////////////////////

  public BValue get(Property prop) { return get(prop.getName()); }

  public BValue get(String name)
  {
    BValue v = values.get(name);
    if (v != null || values.containsKey(name)) return v;
    Slot s = getSlot(name);
    if (!(s instanceof Property)) return null;
    BValue def = ((Property)s).def;
    if (def instanceof BComplex)
    {
      v = def.newCopy();
      values.put(name, v);
      adopt(v, (Property)s);
      return v;
    }
    return def;
  }

  public boolean getBoolean(Property p) { return ((BBoolean)get(p)).getBoolean(); }
  public int getInt(Property p) { return ((BInteger)get(p)).getInt(); }
  public long getLong(Property p) { return ((BLong)get(p)).getLong(); }
  public float getFloat(Property p) { return ((BFloat)get(p)).getFloat(); }
  public double getDouble(Property p) { return ((BDouble)get(p)).getDouble(); }
  public String getString(Property p) { return ((BString)get(p)).getString(); }

  public void setBoolean(Property p, boolean v, Context cx) { set(p, BBoolean.make(v), cx); }
  public void setInt(Property p, int v, Context cx) { set(p, BInteger.make(v), cx); }
  public void setLong(Property p, long v, Context cx) { set(p, BLong.make(v), cx); }
  public void setFloat(Property p, float v, Context cx) { set(p, BFloat.make(v), cx); }
  public void setDouble(Property p, double v, Context cx) { set(p, BDouble.make(v), cx); }
  public void setString(Property p, String v, Context cx) { set(p, BString.make(v), cx); }

  public void set(Property prop, BValue value) { set(prop, value, null); }

  /**
   * No check is made that a complex value already has another parent, which Baja refuses. Here
   * adopt just repoints its parent, so the old parent still holds it as well.
   */
  public void set(Property prop, BValue value, Context cx)
  {
    Property p = (Property)resolve(prop);
    BValue old = values.get(p.getName());
    values.put(p.getName(), value);
    if (old instanceof BComplex && old != value) orphan((BComplex)old);
    adopt(value, p);
    fireChanged(p, cx);
  }

  public void set(String name, BValue value) { set(getProperty(name), value, null); }

  /** Adds a dynamic property; a null or taken name gets a unique one. */
  public Property add(String name, BValue value) { return add(name, value, 0, null, null); }
  public Property add(String name, BValue value, int flags) { return add(name, value, flags, null, null); }

  public Property add(String name, BValue value, int flags, BFacets facets, Context cx)
  {
    if (name == null) name = value.getType().getTypeName() + "?";
    // In this stub, a name already in use is renamed (x becomes x1, x2 and so on) even without a
    // trailing '?'. Baja renames only for '?' and otherwise throws DuplicateSlotException. The
    // name is also never checked as a valid slot name here.
    if (name.endsWith("?") || getSlot(name) != null)
    {
      String base = name.endsWith("?") ? name.substring(0, name.length() - 1) : name;
      name = base;
      for (int i = 1; getSlot(name) != null; i++) name = base + i;
    }
    if (value instanceof javax.baja.util.BIRestrictedComponent && this instanceof BComponent)
      ((javax.baja.util.BIRestrictedComponent)value).checkParentForRestrictedComponent((BComponent)this, cx);
    Property p = new Property(flags, value, facets, null, name);
    synchronized (dynamic) { dynamic.put(name, p); }
    values.put(name, value);
    adopt(value, p);
    added(p, cx);
    BComponent owner = getOwnerComponent();
    if (owner != null) owner.notify(BComponentEvent.PROPERTY_ADDED, p, value, cx);
    return p;
  }

  public void remove(Property prop) { remove(prop, null); }
  public void remove(String name) { remove(getProperty(name), null); }
  public void remove(BComplex child) { remove(child.getPropertyInParent(), null); }

  /** Removes every dynamic property. */
  public void removeAll() { for (Property p : getDynamicPropertiesArray()) remove(p, null); }

  public void remove(Property prop, Context cx)
  {
    Property was;
    synchronized (dynamic) { was = prop == null ? null : dynamic.remove(prop.getName()); }
    if (was == null)
      throw new IllegalArgumentException("Not a dynamic property: " + prop);
    BValue old = values.remove(prop.getName());
    flags.remove(prop.getName());
    if (old instanceof BComplex) orphan((BComplex)old);
    removed(prop, old, cx);
    BComponent owner = getOwnerComponent();
    if (owner != null) owner.notify(BComponentEvent.PROPERTY_REMOVED, prop, old, cx);
  }

  /** Direct children that are instances of cls, in slot order. */
  @SuppressWarnings("unchecked")
  public <T> T[] getChildren(Class<T> cls)
  {
    List<T> list = new ArrayList<>();
    for (Property p : getPropertiesArray())
    {
      BValue v = get(p);
      if (cls.isInstance(v)) list.add((T)v);
    }
    return list.toArray((T[])Array.newInstance(cls, list.size()));
  }

  public BComponent[] getChildComponents() { return getChildren(BComponent.class); }


////////////////////////////////////////////////////////////////
// Callbacks
////////////////////////////////////////////////////////////////

  /** Called after a property of this value changes while it is running. */
  public void changed(Property property, Context cx) { }
  public void added(Property property, Context cx) { }
  public void removed(Property property, BValue oldValue, Context cx) { }

  void fireChanged(Property p, Context cx)
  {
    if (isRunning()) changed(p, cx);
    if (this instanceof BComponent) ((BComponent)this).notify(BComponentEvent.PROPERTY_CHANGED, p, get(p), cx);
    else if (parent != null) parent.fireChanged(propInParent, cx);
  }

  void adopt(BValue v, Property p)
  {
    if (!(v instanceof BComplex)) return;
    BComplex c = (BComplex)v;
    c.parent = this;
    c.propInParent = p;
    if (c instanceof BComponent && isRunning()) ((BComponent)c).startTree();
  }

  void orphan(BComplex c)
  {
    if (c instanceof BComponent && ((BComponent)c).running) ((BComponent)c).stopTree();
    c.parent = null;
    c.propInParent = null;
  }

////////////////////////////////////////////////////////////////
// Copy
////////////////////////////////////////////////////////////////

  public BValue newCopy()
  {
    BComplex copy = (BComplex)getType().getInstance();
    for (Property p : getPropertiesArray())
    {
      if (p.isDynamic()) copy.add(p.getName(), get(p).newCopy(), getFlags(p), p.facets, null);
      else
      {
        BValue v = values.get(p.getName());
        if (v != null)
        {
          copy.values.put(p.getName(), v.newCopy());
          copy.adopt(copy.values.get(p.getName()), p);
        }
      }
    }
    copy.flags.putAll(flags);
    return copy;
  }

  /** Sets each property of from that this value also has to a copy of from's value. */
  public void copyFrom(BComplex from)
  {
    for (Property p : from.getPropertiesArray()) if (getProperty(p.getName()) != null) set(getProperty(p.getName()), from.get(p).newCopy(), null);
  }

  public boolean equivalent(Object o)
  {
    if (!(o instanceof BComplex) || ((BComplex)o).getType() != getType()) return false;
    BComplex c = (BComplex)o;
    for (Property p : getPropertiesArray())
    {
      BValue a = get(p), b = c.get(p.getName());
      if (a instanceof BComplex ? !((BComplex)a).equivalent(b) : !Objects.equals(a, b)) return false;
    }
    return true;
  }

  public String toString(Context cx) { return toString(); }

  public String toString()
  {
    StringBuilder sb = new StringBuilder(getType().toString()).append('{');
    boolean first = true;
    for (Property p : getPropertiesArray())
    {
      if (!first) sb.append(", ");
      first = false;
      sb.append(p.getName()).append('=').append(get(p));
    }
    return sb.append('}').toString();
  }

  BComplex parent;
  Property propInParent;
  final Map<String, BValue> values = Collections.synchronizedMap(new HashMap<>());
  final Map<String, Integer> flags = Collections.synchronizedMap(new HashMap<>());
  final LinkedHashMap<String, Property> dynamic = new LinkedHashMap<>();
}
