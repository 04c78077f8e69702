/* Stand-in for the host's JavaScript build: an id, the built files a browser loads and the builds it needs first. */
package javax.baja.web.js;

import javax.baja.naming.BOrd;
import javax.baja.sys.BSingleton;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class BJsBuild
  extends BSingleton
{
  protected BJsBuild(String id, BOrd file, Type[] dependencies) { this(id, new BOrd[] { file }, dependencies); }

  protected BJsBuild(String id, BOrd[] files, Type[] dependencies)
  {
    this.id = id;
    this.files = files;
    this.dependencies = dependencies;
  }

  public String getId() { return id; }
  public BOrd[] getFiles() { return files.clone(); }
  public Type[] getDependencies() { return dependencies.clone(); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BJsBuild.class);

  private final String id;
  private final BOrd[] files;
  private final Type[] dependencies;
}
