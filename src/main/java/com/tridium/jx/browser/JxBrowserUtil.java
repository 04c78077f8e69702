package com.tridium.jx.browser;

/**
 * Small helpers of the JxBrowser web browser.
 */
public final class JxBrowserUtil
{
  private JxBrowserUtil()
  {
  }

  /**
   * Return true when the location shows no page of its own: null, empty, about:blank, or one of
   * the internal https://workbench/ pages that carry loaded content.
   */
  public static boolean isEmptyLocation(String location)
  {
    if ((location == null) || location.isEmpty())
    {
      return true;
    }

    return location.equals("about:blank") || location.startsWith(WORKBENCH_URL);
  }

  /**
   * The root of the internal pages served by WbJxBrowserUtil.loadModuleResource.
   */
  static final String WORKBENCH_URL = "https://workbench/";
}
