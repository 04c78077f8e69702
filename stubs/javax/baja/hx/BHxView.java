/* Stand-in for the host's web (Hx) view: a singleton that writes its target's page and saves a submitted form. */
package javax.baja.hx;

import javax.baja.sys.BObject;
import javax.baja.sys.BSingleton;

public abstract class BHxView
  extends BSingleton
{
  public abstract void write(HxOp op) throws Exception;

  public BObject save(HxOp op) throws Exception { return op.get(); }
}
