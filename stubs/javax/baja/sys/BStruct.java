/* Stand-in for the host's struct: a complex whose properties are frozen, held by a component. */
package javax.baja.sys;

public class BStruct
  extends BComplex
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BStruct.class);
}
