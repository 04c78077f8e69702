/* Stand-in for the LON driver's string helpers: a list of values as one comma-separated string, and back. */
package com.tridium.lonworks.util;

import java.io.IOException;

import javax.baja.sys.BSimple;

public class LonStringUtil
{
  public static String toString(BSimple[] a)
  {
    StringBuilder sb = new StringBuilder();
    try { for (BSimple s : a) sb.append(sb.length() > 0 ? "," : "").append(s.encodeToString()); }
    catch (IOException e) { throw new IllegalArgumentException(e); }
    return sb.toString();
  }

  public static String[] getStringArray(String s) { return s.isEmpty() ? new String[0] : s.split(","); }
}
