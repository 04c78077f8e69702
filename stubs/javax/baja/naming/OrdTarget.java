/* Stand-in for the host's resolved ord: the object it names. */
package javax.baja.naming;

import javax.baja.sys.*;

public class OrdTarget
{
  OrdTarget(BObject target) { this.target = target; }

  public BObject get() { return target; }
  public BComponent getComponent() { return target instanceof BComponent ? (BComponent)target : null; }

  private final BObject target;
}
