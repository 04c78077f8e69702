/* Stand-in for the host's JavaScript marker: the object is made in the browser by the script its JsInfo names. */
package javax.baja.web.js;

import javax.baja.sys.Context;

public interface BIJavaScript
{
  JsInfo getJsInfo(Context cx);
}
