/* Stand-in for the host's restricted component: the host asks it to accept a parent before adding it there. */
package javax.baja.util;

import javax.baja.sys.BComponent;
import javax.baja.sys.Context;

public interface BIRestrictedComponent
{
  void checkParentForRestrictedComponent(BComponent parent, Context cx);
}
