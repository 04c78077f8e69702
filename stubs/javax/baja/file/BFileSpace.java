/* Stand-in for the host's file space: finds and makes files by file path. */
package javax.baja.file;

import java.io.*;

import javax.baja.sys.*;

public abstract class BFileSpace
  extends BObject
{
  public BIFile findFile(FilePath path)
  {
    File f = path.toLocalFile();
    return f.exists() ? BFileSystem.make(path, f) : null;
  }

  public BIFile makeFile(FilePath path) throws IOException { return makeFile(path, null); }

  /** Creates the file (and its folders) if it is missing. */
  public BIFile makeFile(FilePath path, Context cx)
    throws IOException
  {
    File f = path.toLocalFile();
    if (f.getParentFile() != null) f.getParentFile().mkdirs();
    if (!f.exists() && !f.createNewFile()) throw new IOException("Cannot create " + f);
    return BFileSystem.make(path, f);
  }

  public BDirectory makeDir(FilePath path, Context cx)
    throws IOException
  {
    File f = path.toLocalFile();
    if (!f.isDirectory() && !f.mkdirs()) throw new IOException("Cannot create " + f);
    return new BDirectory(path, f);
  }
}
