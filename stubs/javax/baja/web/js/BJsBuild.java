/* Stand-in for the host's JavaScript build: an id, the built files' ords and the builds it depends on. */
package javax.baja.web.js;

import javax.baja.naming.BOrd;
import javax.baja.sys.BSingleton;
import javax.baja.sys.Type;

public abstract class BJsBuild
  extends BSingleton
{
  protected BJsBuild(String id, BOrd file, Type[] dependencies) { this(id, new BOrd[] { file }, dependencies); }

  protected BJsBuild(String id, BOrd[] files, Type[] dependencies)
  {
    this.id = id;
    this.files = files.clone();
    this.dependencies = dependencies.clone();
  }

  public BOrd[] getFiles() { return files.clone(); }

  private final String id;
  private final BOrd[] files;
  private final Type[] dependencies;
}
