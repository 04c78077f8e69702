/* Stand-in for the host's space: a tree of objects ords resolve in (files, components). */
package javax.baja.space;

import javax.baja.sys.BObject;

public abstract class BSpace
  extends BObject
{
}
