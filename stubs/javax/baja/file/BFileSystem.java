/* Stand-in for the host's local file system space. */
package javax.baja.file;

import java.io.File;

import javax.baja.file.types.text.BJavascriptFile;
import javax.baja.sys.*;

public final class BFileSystem
  extends BFileSpace
{
  public static final BFileSystem INSTANCE = new BFileSystem();
  private BFileSystem() { }

  /** The file object for a local file, typed by what it is and its extension. */
  public static BDataFile make(FilePath path, File f)
  {
    if (f.isDirectory()) return new BDirectory(path, f);
    if (f.getName().endsWith(".js")) return new BJavascriptFile(path, f);
    return new BDataFile(path, f);
  }

  public File pathToLocalFile(FilePath path) { return path.toLocalFile(); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BFileSystem.class);
}
