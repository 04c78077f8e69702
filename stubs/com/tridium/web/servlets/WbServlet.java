/* Stand-in for the host's desktop tool servlet: the setting that turns the embedded browser off (niagara.jxbrowser.disable). */
package com.tridium.web.servlets;

public final class WbServlet
{
  public static boolean disableJxBrowser = Boolean.getBoolean("niagara.jxbrowser.disable");
}
