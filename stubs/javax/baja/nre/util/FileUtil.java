/* Stand-in for the host's file helpers. */
package javax.baja.nre.util;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class FileUtil
{
  public static String readString(File f) throws IOException { return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8); }
  /** Deletes the file, or the directory with everything in it. */
  public static void delete(File f) throws IOException
  {
    File[] kids = f.listFiles();
    if (kids != null) for (File k : kids) delete(k);
    Files.deleteIfExists(f.toPath());
  }
  public static String readString(Reader in) throws IOException { StringWriter out = new StringWriter(); in.transferTo(out); return out.toString(); }
}
