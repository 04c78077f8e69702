/* Stand-in for JxBrowser's version info: the versions of the stand-in engine. */
package com.teamdev.jxbrowser;

public final class VersionInfo
{
  public static String version() { return "7.27"; }
  public static String chromiumVersion() { return "none (stand-in engine)"; }
}
