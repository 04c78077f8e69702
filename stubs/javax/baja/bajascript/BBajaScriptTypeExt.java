/* Stand-in for the host's script library type extension: an agent on a type that names the script extending that type in the browser. */
package javax.baja.bajascript;

import javax.baja.sys.BSingleton;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.web.js.JsInfo;

public abstract class BBajaScriptTypeExt
  extends BSingleton
{
  public abstract JsInfo getTypeExtJs(Context cx);

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BBajaScriptTypeExt.class);
}
