/* Stand-in for the manager's type entry: a type that new rows are made of. */
package javax.baja.workbench.mgr;

import javax.baja.registry.TypeInfo;
import javax.baja.sys.BComponent;
import javax.baja.sys.Type;

public class MgrTypeInfo
{
  public static MgrTypeInfo make(Type type) { return new MgrTypeInfo(type); }
  public static MgrTypeInfo[] makeArray(Type type) { return new MgrTypeInfo[] { make(type) }; }

  public static MgrTypeInfo[] makeArray(TypeInfo[] types)
  {
    MgrTypeInfo[] a = new MgrTypeInfo[types.length];
    for (int i = 0; i < a.length; i++) a[i] = make(types[i].getType());
    return a;
  }

  private MgrTypeInfo(Type type) { this.type = type; }

  public Type getType() { return type; }
  public BComponent newInstance() { return (BComponent)type.getInstance(); }

  private final Type type;
}
