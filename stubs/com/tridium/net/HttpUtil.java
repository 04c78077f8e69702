/* Stand-in for the host's HTTP helpers: encodeUrl hands on to the JDK's URL encoder (UTF-8). */
package com.tridium.net;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public final class HttpUtil
{
  public static String encodeUrl(String s) { return URLEncoder.encode(s, StandardCharsets.UTF_8); }
}
