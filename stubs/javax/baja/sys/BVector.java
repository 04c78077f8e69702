/* Stand-in for the host's vector: a struct that holds dynamic properties in order. */
package javax.baja.sys;

public class BVector
  extends BStruct
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BVector.class);
}
