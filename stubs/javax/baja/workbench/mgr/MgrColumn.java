/*
 * Stand-in for a column of a manager table: its name and flags, the value it shows for a row, and
 * for editable columns the save of an edited cell onto the row's component.
 */
package javax.baja.workbench.mgr;

import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Property;

public class MgrColumn
{
  public static final int EDITABLE = 1;

  public MgrColumn(String name, int flags) { this.name = name; this.flags = flags; }

  public String getDisplayName() { return name; }
  public boolean isEditable() { return (flags & EDITABLE) != 0; }

  public Object get(Object row) { return null; }
  public void save(MgrEditRow row, BValue value, Context cx) { }

  public static class Name
    extends MgrColumn
  {
    public Name() { super("Name", 0); }
    public Name(int flags) { super("Name", flags); }
    public Object get(Object row) { return ((BComponent)row).getName(); }
  }

  public static class Type
    extends MgrColumn
  {
    public Type(int flags) { super("Type", flags); }
    public Object get(Object row) { return ((BObject)row).getType().getDisplayName(null); }
  }

  public static class ToString
    extends MgrColumn
  {
    public ToString(String name, int flags) { super(name, flags); }
    public Object get(Object row) { return String.valueOf(row); }
  }

  public static class Prop
    extends MgrColumn
  {
    public Prop(Property prop, int flags) { this(prop.getName(), prop, flags); }
    public Prop(String name, Property prop, int flags) { super(name, flags); this.prop = prop; }
    public Object get(Object row) { return ((BComplex)row).get(prop); }
    public void save(MgrEditRow row, BValue value, Context cx) { row.getTarget().set(prop, value, cx); }
    private final Property prop;
  }

  public static class PropPath
    extends MgrColumn
  {
    public PropPath(Property[] path, int flags) { this(path[path.length - 1].getName(), path, flags); }
    public PropPath(String name, Property[] path, int flags) { super(name, flags); this.path = path; }

    public Object get(Object row)
    {
      BValue v = (BValue)row;
      // A row that lacks a property of the path (a folder row) shows an empty cell.
      for (int i = 0; i < path.length && v != null; i++) v = ((BComplex)v).get(path[i]);
      return v;
    }

    public void save(MgrEditRow row, BValue value, Context cx)
    {
      BComplex c = row.getTarget();
      for (int i = 0; i < path.length - 1; i++) c = (BComplex)c.get(path[i]);
      c.set(path[path.length - 1], value, cx);
    }

    private final Property[] path;
  }

  /** A property of the row's mixin: its first child of the mixin type. */
  public static class MixinProp
    extends MgrColumn
  {
    public MixinProp(javax.baja.sys.Type mixin, Property prop, int flags) { super(prop.getName(), flags); this.mixin = mixin; this.prop = prop; }

    public Object get(Object row)
    {
      for (BComponent kid : ((BComponent)row).getChildComponents()) if (kid.getType().is(mixin)) return kid.get(prop);
      return null;
    }

    private final javax.baja.sys.Type mixin;
    private final Property prop;
  }

  private final String name;
  private final int flags;
}
