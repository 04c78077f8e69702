/* Stand-in for the host's singleton base: one instance, held in the class's INSTANCE field. */
package javax.baja.sys;

public abstract class BSingleton
  extends BObject
{
}
