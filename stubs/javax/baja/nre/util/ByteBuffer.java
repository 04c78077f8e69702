/* Stand-in for the host's growable byte buffer. */
package javax.baja.nre.util;

import java.io.*;

public class ByteBuffer
  extends ByteArrayOutputStream
{
  public ByteBuffer() { }
  public ByteBuffer(int size) { super(Math.max(1, size)); }

  public void readToEnd(InputStream in) throws IOException { in.transferTo(this); }
}
