/* Stand-in for the host's web script marker: an agent that names the AMD module a browser loads for it. */
package javax.baja.web.js;

import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public interface BIJavaScript
{
  JsInfo getJsInfo(Context cx);

  Type TYPE = Sys.loadType(BIJavaScript.class);
}
