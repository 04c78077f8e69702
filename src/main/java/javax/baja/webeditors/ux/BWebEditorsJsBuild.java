/*
 * Describes the webEditors module's minified JavaScript bundle as one shared build object, giving
 * its name, its file ord and the export build's type to the base build class.
 */
package javax.baja.webeditors.ux;

import javax.baja.export.ux.BExportJsBuild;
import javax.baja.naming.BOrd;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.web.js.BJsBuild;

/**
 * WebEditors JavaScript build include module
 *
 */
public class BWebEditorsJsBuild extends BJsBuild
{
  //region Type
  @Override
  public Type getType()
  {
    return TYPE;
  }

  public static final BWebEditorsJsBuild INSTANCE = new BWebEditorsJsBuild();
  public static final Type TYPE = Sys.loadType(BWebEditorsJsBuild.class);
  //endregion Type

  private BWebEditorsJsBuild()
  {
    // The private constructor leaves INSTANCE as the only object of this class.
    super("webEditors", BOrd.make("module://webEditors/rc/webEditors.built.min.js"),
      new Type[]{BExportJsBuild.TYPE});
  }
}
