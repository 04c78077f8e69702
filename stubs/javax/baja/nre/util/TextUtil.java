/* Stand-in for the host's text helpers. */
package javax.baja.nre.util;

public final class TextUtil
{
  public static String byteToHexString(int b) { return String.format("%02x", b & 0xff); }

  /** "keepNExecutions" becomes "Keep N Executions": a capital starts a word, the first letter is made a capital. */
  public static String toFriendly(String s)
  {
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < s.length(); i++)
    {
      char c = s.charAt(i);
      if (i == 0) c = Character.toUpperCase(c);
      else if (Character.isUpperCase(c) && s.charAt(i - 1) != ' ') sb.append(' ');
      sb.append(c);
    }
    return sb.toString();
  }
}
