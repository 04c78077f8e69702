/* Stand-in for the host's bajaui JS build, which other builds name as their dependency; it ships no files here. */
package javax.baja.bajaui.ux;

import javax.baja.naming.BOrd;
import javax.baja.sys.*;
import javax.baja.web.js.BJsBuild;

public final class BBajauiJsBuild
  extends BJsBuild
{
  public static final BBajauiJsBuild INSTANCE = new BBajauiJsBuild();
  private BBajauiJsBuild() { super("bajaui", new BOrd[0], new Type[0]); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BBajauiJsBuild.class);
}
