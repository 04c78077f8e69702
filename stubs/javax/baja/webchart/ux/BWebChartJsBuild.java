/* Stand-in for the host's web chart JavaScript build. */
package javax.baja.webchart.ux;

import javax.baja.naming.BOrd;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.web.js.BJsBuild;

public final class BWebChartJsBuild
  extends BJsBuild
{
  public static final BWebChartJsBuild INSTANCE = new BWebChartJsBuild();
  private BWebChartJsBuild() { super("webChart", BOrd.make("module://webChart/rc/webChart.built.min.js"), new Type[0]); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BWebChartJsBuild.class);
}
