/* Stand-in for the host's web browser options: web development tools (setting baja.webBrowser.devTools). */
package com.tridium.workbench.web.browser;

import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BWebBrowserOptions
  extends BComponent
{
  public static BWebBrowserOptions get() { return INSTANCE; }
  public boolean getWebDevelopmentTools() { return Boolean.getBoolean("baja.webBrowser.devTools"); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BWebBrowserOptions.class);

  private static final BWebBrowserOptions INSTANCE = new BWebBrowserOptions();
}
