/* Stand-in for the host's JavaScript info: the ord of a widget's script and the type of its JS build. */
package javax.baja.web.js;

import javax.baja.naming.BOrd;
import javax.baja.sys.Type;

public final class JsInfo
{
  public static JsInfo make(BOrd js, Type build) { return new JsInfo(js, build); }
  private JsInfo(BOrd js, Type build) { this.js = js; this.build = build; }

  public BOrd getJsOrd() { return js; }
  public Type getBuildType() { return build; }
  /** The build's singleton, from its type. */
  public BJsBuild getBuild() { return (BJsBuild)build.getInstance(); }

  private final BOrd js;
  private final Type build;
}
