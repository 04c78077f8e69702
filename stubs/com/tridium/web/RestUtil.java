/* Stand-in for the host's REST helper: the request's path after the servlet, split into segments. */
package com.tridium.web;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class RestUtil
{
  public RestUtil(HttpServletRequest req, HttpServletResponse res)
  {
    String path = req.getPathInfo();
    segments = path == null ? new String[0] : path.replaceFirst("^/", "").split("/", -1);
  }

  /** The segment at the index, or null when the path has no such non-empty segment. */
  public String get(int index)
  {
    return index < segments.length && !segments[index].isEmpty() ? segments[index] : null;
  }

  private final String[] segments;
}
