/* Stand-in for the host's max form factor marker: the agent fills a view. */
package javax.baja.web;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public interface BIFormFactorMax
{
  Type TYPE = Sys.loadType(BIFormFactorMax.class);
}
