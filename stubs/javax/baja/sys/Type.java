/*
 * Stand-in for the host's type: the class, its module-qualified spec from the registration files,
 * its frozen slots found by reflection, its instance and its agents.
 */
package javax.baja.sys;

import java.lang.reflect.*;
import java.util.*;

import javax.baja.agent.AgentList;
import javax.baja.registry.TypeInfo;

public final class Type
{
  Type(Class<?> cls) { this.cls = cls; }

  public Class<?> getTypeClass() { return cls; }

  public String getTypeName()
  {
    String n = Modules.typeName(cls);
    if (n != null) return n;
    n = cls.getSimpleName();
    return n.length() > 1 && n.charAt(0) == 'B' && Character.isUpperCase(n.charAt(1)) ? n.substring(1) : n;
  }

  public String getModuleName() { return Modules.moduleName(cls); }
  /**
   * Returns the module's name as a String here, while the host's Type.getModule gives its BModule.
   */
  public String getModule() { return getModuleName(); }
  public javax.baja.util.BTypeSpec getTypeSpec() { return javax.baja.util.BTypeSpec.make(toString()); }
  public TypeInfo getTypeInfo() { return new TypeInfo(this); }
  /**
   * Ignores the context and any lexicon text here, unlike the host, which localizes the display
   * name.
   */
  public String getDisplayName(Context cx) { return getTypeName(); }
  public String toString() { return getModuleName() + ":" + getTypeName(); }

  public boolean is(Type t) { return t != null && t.cls.isAssignableFrom(cls); }
  public boolean isAbstract() { return Modifier.isAbstract(cls.getModifiers()); }
  public boolean isInterface() { return cls.isInterface(); }

  /** A singleton's INSTANCE, a simple's DEFAULT, else a new instance. */
  public BObject getInstance()
  {
    try
    {
      for (String f : new String[] { "INSTANCE", "DEFAULT" })
      {
        try
        {
          Field field = cls.getField(f);
          if (Modifier.isStatic(field.getModifiers()) && cls.isAssignableFrom(field.getType()) && (f.equals("INSTANCE") || BSimple.class.isAssignableFrom(cls)))
            return (BObject)field.get(null);
        }
        catch (NoSuchFieldException e) { }
      }
      Constructor<?> c = cls.getDeclaredConstructor();
      c.setAccessible(true);
      return (BObject)c.newInstance();
    }
    catch (Exception e)
    {
      throw new IllegalStateException("Cannot make " + cls.getName(), e);
    }
  }

  public AgentList getAgents() { return Modules.agentsOn(this); }

  /** The static Property, Action and Topic fields of the class and its supers, by name. */
  List<Slot> getFrozenSlots() { return new ArrayList<>(frozen().values()); }

  Slot getFrozenSlot(String name) { return frozen().get(name); }

  private Map<String, Slot> frozen()
  {
    Map<String, Slot> f = frozen;
    if (f != null) return f;
    f = new LinkedHashMap<>();
    boolean complete = true;
    List<Class<?>> chain = new ArrayList<>();
    for (Class<?> c = cls; c != null; c = c.getSuperclass()) chain.add(0, c);
    for (Class<?> c : chain)
    {
      for (Field field : c.getDeclaredFields())
      {
        if (!Modifier.isStatic(field.getModifiers()) || !Slot.class.isAssignableFrom(field.getType())) continue;
        try
        {
          field.setAccessible(true);
          Slot s = (Slot)field.get(null);
          if (s == null) { complete = false; continue; }
          if (s.name == null && s.declarer == c) s.name = field.getName();
          f.put(field.getName(), s);
        }
        catch (Exception e) { complete = false; }
      }
    }
    if (complete) frozen = f;
    return f;
  }

  private final Class<?> cls;
  private volatile Map<String, Slot> frozen;
}
