/* Stand-in for the host's text helpers. */
package javax.baja.nre.util;

public final class TextUtil
{
  public static String byteToHexString(int b) { return String.format("%02x", b & 0xff); }
}
