/* Stand-in for the host's web browser implementation used when no engine is there: it shows nothing. */
package com.tridium.workbench.web.browser;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;

public class BNullWebBrowserImpl
  extends BWidget
  implements BIWebBrowserImpl
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BNullWebBrowserImpl.class);
}
