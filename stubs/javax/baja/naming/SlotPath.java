/*
 * Stand-in for the host's slot path names: escape turns a name into a slot name (letters, digits
 * and '_' stay, a leading digit and every other character become $xx, or $uxxxx above 0xff);
 * unescape turns it back.
 */
package javax.baja.naming;

public final class SlotPath
{
  public static String escape(String s)
  {
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < s.length(); i++)
    {
      char c = s.charAt(i);
      boolean ok = c < 0x80 && (Character.isLetter(c) || c == '_' || i > 0 && Character.isDigit(c));
      if (ok) sb.append(c);
      else if (c > 0xff) sb.append(String.format("$u%04x", (int)c));
      else sb.append(String.format("$%02x", (int)c));
    }
    return sb.toString();
  }

  public static String unescape(String s)
  {
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < s.length(); i++)
    {
      char c = s.charAt(i);
      if (c != '$') sb.append(c);
      else if (s.charAt(i + 1) == 'u') { sb.append((char)Integer.parseInt(s.substring(i + 2, i + 6), 16)); i += 5; }
      else { sb.append((char)Integer.parseInt(s.substring(i + 1, i + 3), 16)); i += 2; }
    }
    return sb.toString();
  }
}
