/* Stand-in for the host's RequireJS config marker: a script the host loads before a module's build. */
package javax.baja.web.js;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public interface BIRequireJsConfig
  extends BIJavaScript
{
  Type TYPE = Sys.loadType(BIRequireJsConfig.class);
}
