/* Stand-in for the host's HTTP header helper: cache headers. */
package com.tridium.web;

import javax.servlet.http.HttpServletResponse;

public final class HttpHeaderUtil
{
  public static final int MAX_AGE_THREE_DAYS = 3 * 24 * 60 * 60;

  /** The response may be cached for the given seconds, and must then be revalidated. */
  public static void cacheAndRevalidateAfter(HttpServletResponse res, int maxAgeSeconds)
  {
    res.setHeader("Cache-Control", "max-age=" + maxAgeSeconds + ", must-revalidate");
  }
}
