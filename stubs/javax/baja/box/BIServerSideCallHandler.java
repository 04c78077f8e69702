/*
 * Stand-in for the host's server-side call handler interface: an agent whose public methods a
 * client calls by name. It declares syncFrom, which the type config handler overrides; a handler
 * that does not serve it refuses the call.
 */
package javax.baja.box;

import javax.baja.sys.BComponent;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;

public interface BIServerSideCallHandler
{
  default void syncFrom(BComponent comp, BValue config, Context cx)
  {
    throw new UnsupportedOperationException("syncFrom is not served by " + getClass().getName());
  }
}
