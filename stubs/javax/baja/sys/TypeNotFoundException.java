/* Stand-in for the host's error for a type spec that names no type. */
package javax.baja.sys;

public class TypeNotFoundException
  extends BajaRuntimeException
{
  public TypeNotFoundException(String spec) { super("Type not found: " + spec); }
}
