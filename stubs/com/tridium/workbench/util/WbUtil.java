/* Stand-in for the host's desktop tool helpers: the session of the shell a widget is in. */
package com.tridium.workbench.util;

import javax.baja.naming.BISession;
import javax.baja.sys.BComplex;
import javax.baja.workbench.BWbShell;

public final class WbUtil
{
  public static BISession findSession(BComplex widget)
  {
    for (BComplex c = widget; c != null; c = c.getParent()) if (c instanceof BWbShell) return ((BWbShell)c).getActiveSession();
    return null;
  }
}
