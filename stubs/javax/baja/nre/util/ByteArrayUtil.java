/* Stand-in for the host's byte array helpers. */
package javax.baja.nre.util;

public final class ByteArrayUtil
{
  /** Two hex digits per byte. */
  public static String toHexString(byte[] a)
  {
    StringBuilder sb = new StringBuilder();
    for (byte b : a) sb.append(TextUtil.byteToHexString(b));
    return sb.toString();
  }
}
