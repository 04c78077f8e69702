/* Stand-in for the host's growable byte buffer. */
package javax.baja.nre.util;

import java.io.ByteArrayOutputStream;

public class ByteBuffer
  extends ByteArrayOutputStream
{
}
