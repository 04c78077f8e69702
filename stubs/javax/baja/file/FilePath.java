/*
 * Stand-in for the host's file path query: '^' starts at the station home, '!' at the framework
 * home, '/' at the file system root; anything else is relative to the station home.
 */
package javax.baja.file;

import java.io.File;

import javax.baja.naming.OrdQuery;
import javax.baja.sys.Sys;

public class FilePath
  implements OrdQuery
{
  public FilePath(String body) { this.body = body; }

  public String getScheme() { return "file"; }
  public String getBody() { return body; }


  public FilePath merge(String child) { return new FilePath(body.endsWith("/") ? body + child : body + "/" + child); }

  /** The file on this machine that the path names. */
  public File toLocalFile()
  {
    if (body.startsWith("^")) return new File(Sys.getStationHome(), body.substring(1));
    if (body.startsWith("!")) return new File(Sys.getBajaHome(), body.substring(1));
    if (body.startsWith("/")) return new File(body);
    return new File(Sys.getStationHome(), body);
  }

  public String toString() { return "file:" + body; }
  public boolean equals(Object o) { return o instanceof FilePath && body.equals(((FilePath)o).body); }
  public int hashCode() { return body.hashCode(); }

  private final String body;
}
