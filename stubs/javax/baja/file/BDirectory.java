/* Stand-in for the host's directory object. */
package javax.baja.file;

import java.io.File;
import java.util.Arrays;

import javax.baja.sys.*;

public class BDirectory
  extends BDataFile
  implements BIDirectory
{
  public BDirectory() { }
  public BDirectory(FilePath path, File file) { super(path, file); }

  public BIFile[] listFiles()
  {
    String[] names = file.list();
    if (names == null) return new BIFile[0];
    Arrays.sort(names);
    BIFile[] files = new BIFile[names.length];
    for (int i = 0; i < names.length; i++) files[i] = BFileSystem.make(path.merge(names[i]), new File(file, names[i]));
    return files;
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDirectory.class);
}
