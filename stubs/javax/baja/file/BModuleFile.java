/* Stand-in for the host's module file space: module://<module>/<path> names a module resource. */
package javax.baja.file;

import java.io.File;
import java.net.URL;

public final class BModuleFile
{
  /** The resource file, or null when the module has none by that path. */
  public static BIFile find(String body)
  {
    String path = body.replaceFirst("^//", "");
    URL url = BModuleFile.class.getClassLoader().getResource(path);
    if (url == null || !url.getProtocol().equals("file")) return null;
    try { return BFileSystem.make(new FilePath("/" + new File(url.toURI()).getPath()), new File(url.toURI())); }
    catch (Exception e) { return null; }
  }
}
