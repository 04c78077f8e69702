/* Stand-in for the host's value base: what a property may hold. */
package javax.baja.sys;

public abstract class BValue
  extends BObject
{
  /** Simples are immutable and answer themselves; complexes answer a deep copy. */
  public BValue newCopy() { return this; }
  public BValue asValue() { return this; }
}
