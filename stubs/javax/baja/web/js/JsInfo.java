/*
 * Stand-in for the host's script info: the ord of an AMD module and the build that carries it,
 * named by the build's type or by its id. getBuild finds the build among the registered builds.
 */
package javax.baja.web.js;

import javax.baja.naming.BOrd;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class JsInfo
{
  public static JsInfo make(BOrd jsOrd, Type buildType) { return new JsInfo(jsOrd, buildType, null); }
  public static JsInfo make(BOrd jsOrd, String buildId) { return new JsInfo(jsOrd, null, buildId); }

  private JsInfo(BOrd jsOrd, Type buildType, String buildId)
  {
    this.jsOrd = jsOrd;
    this.buildType = buildType;
    this.buildId = buildId;
  }

  public BOrd getJsOrd() { return jsOrd; }
  public Type getBuildJsType() { return buildType; }

  /** The AMD module id the ord names: module://m/rc/a/B.js is nmodule/m/rc/a/B. */
  public String getJsId()
  {
    String s = jsOrd.toString().substring("module://".length());
    return "nmodule/" + (s.endsWith(".js") ? s.substring(0, s.length() - 3) : s);
  }

  /** The build by type, or the registered build whose id is the one given; null when there is none. */
  public BJsBuild getBuild()
  {
    if (buildType != null) return (BJsBuild)buildType.getInstance();
    for (javax.baja.registry.TypeInfo t : Sys.getRegistry().getConcreteTypes(BJsBuild.TYPE.getTypeInfo()))
    {
      BJsBuild b = (BJsBuild)t.getInstance();
      if (b.getId().equals(buildId)) return b;
    }
    return null;
  }

  private final BOrd jsOrd;
  private final Type buildType;
  private final String buildId;
}
