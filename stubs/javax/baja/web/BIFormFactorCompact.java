/* Stand-in for the host's compact form factor marker: the agent fits in a dialog. */
package javax.baja.web;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public interface BIFormFactorCompact
{
  Type TYPE = Sys.loadType(BIFormFactorCompact.class);
}
