/* Stand-in for the host's file helpers. */
package javax.baja.file;

import java.io.*;
import java.nio.charset.StandardCharsets;

public final class BajaFileUtil
{
  public static String readString(BIFile file)
    throws IOException
  {
    try (InputStream in = file.getInputStream()) { return new String(in.readAllBytes(), StandardCharsets.UTF_8); }
  }
}
