/* Stand-in for the host's resolved ord: the object it names. */
package javax.baja.naming;

import javax.baja.sys.*;

public class OrdTarget
{
  OrdTarget(BObject target) { this.target = target; }

  /** A target reached from base. */
  public OrdTarget(OrdTarget base, BObject target)
  {
    this(target);
    this.base = base;
  }

  public OrdTarget getBase() { return base; }

  public BObject get() { return target; }
  public BComponent getComponent() { return target instanceof BComponent ? (BComponent)target : null; }

  private final BObject target;
  private OrdTarget base;
}
