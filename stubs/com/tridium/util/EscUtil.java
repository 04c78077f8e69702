/* Stand-in for the host's escaping: a slot name keeps letters, digits and '_'; any other character becomes $ and two hex digits (a leading digit too). */
package com.tridium.util;

public class EscUtil
{
  public static final EscUtil slot = new EscUtil();

  public String escape(String s)
  {
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < s.length(); i++)
    {
      char c = s.charAt(i);
      if (Character.isLetter(c) && c < 128 || c == '_' || Character.isDigit(c) && i > 0) sb.append(c);
      else sb.append('$').append(String.format("%02x", (int)c));
    }
    return sb.toString();
  }
}
