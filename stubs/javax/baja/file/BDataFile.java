/* Stand-in for the host's file object: a file on this machine, named by its file path. */
package javax.baja.file;

import java.io.*;

import javax.baja.naming.BOrd;
import javax.baja.sys.*;

public class BDataFile
  extends BObject
  implements BIFile
{
  public BDataFile() { this(null, null); }
  public BDataFile(FilePath path, File file) { this.path = path; this.file = file; }

  public FilePath getFilePath() { return path; }
  public String getFileName() { return file.getName(); }
  public String getExtension() { String n = file.getName(); int i = n.lastIndexOf('.'); return i < 0 ? "" : n.substring(i + 1); }
  public BAbsTime getLastModified() { return BAbsTime.make(file.lastModified()); }
  public InputStream getInputStream() throws IOException { return new FileInputStream(file); }
  public OutputStream getOutputStream() throws IOException { return new FileOutputStream(file); }
  public File getLocalFile() { return file; }
  public BOrd getOrdInSpace() { return BOrd.make(path); }

  public void delete() throws IOException
  {
    if (!file.delete()) throw new IOException("Cannot delete " + file);
  }

  public String toString() { return path.toString(); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDataFile.class);

  final FilePath path;
  final File file;
}
