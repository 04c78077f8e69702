/* Stand-in for the host's interface of an agent shown as a JavaScript widget. */
package javax.baja.bajaux;

import javax.baja.web.js.BIJavaScript;

public interface BIJavaScriptWidget
  extends BIJavaScript
{
}
