/* Stand-in for the host's export destination marker: a script that offers one place an export goes to. */
package javax.baja.export.ux;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.web.js.BIJavaScript;

public interface BIJavaScriptExportDestination
  extends BIJavaScript
{
  Type TYPE = Sys.loadType(BIJavaScriptExportDestination.class);
}
