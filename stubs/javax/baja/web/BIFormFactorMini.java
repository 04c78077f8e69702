/* Stand-in for the host's mini form factor marker: the agent fits in a field. */
package javax.baja.web;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public interface BIFormFactorMini
{
  Type TYPE = Sys.loadType(BIFormFactorMini.class);
}
