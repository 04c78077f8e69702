/* Stand-in for the host's registry entry of a type. */
package javax.baja.registry;

import javax.baja.sys.BIcon;
import javax.baja.sys.BObject;
import javax.baja.util.Lexicon;
import javax.baja.sys.Context;
import javax.baja.sys.Type;

public class TypeInfo
{
  public TypeInfo(Type type) { this.type = type; }

  public Type getType() { return type; }
  public String getTypeSpec() { return type.toString(); }
  public String getModuleName() { return type.getModuleName(); }
  public String getDisplayName(Context cx) { return type.getDisplayName(cx); }
  public BObject getInstance() { return type.getInstance(); }
  public boolean is(Type t) { return type.is(t); }
  public boolean isAbstract() { return type.isAbstract(); }
  public boolean isInterface() { return type.isInterface(); }
  /** Types register no icon of their own here. */
  public BIcon getIcon(Context cx) { return null; }
  public Lexicon getLexicon(Context cx) { return Lexicon.make(getModuleName()); }

  public boolean equals(Object o) { return o instanceof TypeInfo && ((TypeInfo)o).type == type; }
  public int hashCode() { return type.hashCode(); }
  public String toString() { return getTypeSpec(); }

  private final Type type;
}
