/* Stand-in for the host's interface of an agent that the web profile shows by a script. */
package javax.baja.web.js;

import javax.baja.agent.BIAgent;
import javax.baja.sys.Context;

public interface BIJavaScript
  extends BIAgent
{
  JsInfo getJsInfo(Context cx);
}
