/* Stand-in for the host's export build, which the web editors build needs first. */
package javax.baja.export.ux;

import javax.baja.naming.BOrd;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.web.js.BJsBuild;

public final class BExportJsBuild
  extends BJsBuild
{
  public static final BExportJsBuild INSTANCE = new BExportJsBuild();
  private BExportJsBuild() { super("export", BOrd.make("module://export/rc/export.built.min.js"), new Type[0]); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BExportJsBuild.class);
}
