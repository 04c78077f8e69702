/* Stand-in for the host's slot path escaping: characters other than letters, digits and '_' become $xx (hex). */
package javax.baja.naming;

import java.nio.charset.StandardCharsets;

public final class SlotPath
{
  public static String escape(String s)
  {
    StringBuilder sb = new StringBuilder();
    for (byte b : s.getBytes(StandardCharsets.UTF_8))
    {
      char c = (char)(b & 0xFF);
      if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9' && sb.length() > 0) || c == '_') sb.append(c);
      else sb.append('$').append(String.format("%02x", b & 0xFF));
    }
    return sb.toString();
  }

  public static String unescape(String s)
  {
    java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
    for (int i = 0; i < s.length(); i++)
    {
      char c = s.charAt(i);
      if (c == '$' && i + 2 < s.length()) { out.write(Integer.parseInt(s.substring(i + 1, i + 3), 16)); i += 2; }
      else out.write(c);
    }
    return new String(out.toByteArray(), StandardCharsets.UTF_8);
  }
}
