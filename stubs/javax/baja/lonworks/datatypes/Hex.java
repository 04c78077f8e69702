/* Part of the LON driver stand-in: the hex digits of the LON ids, separators dropped, upper case, checked for length. */
package javax.baja.lonworks.datatypes;

final class Hex
{
  static String norm(String s, int bytes)
  {
    String h = s.replaceAll("[:\\s.-]", "").toUpperCase();
    if (h.length() != bytes * 2 || !h.matches("[0-9A-F]*")) throw new IllegalArgumentException("Not " + bytes + " hex bytes: " + s);
    return h;
  }
}
