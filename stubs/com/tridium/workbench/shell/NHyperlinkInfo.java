/* Stand-in for the host's cache of what a view was opened on: this host keeps none, so clearCache has nothing to drop. */
package com.tridium.workbench.shell;

import javax.baja.workbench.view.BWbView;

public final class NHyperlinkInfo
{
  public static void clearCache(BWbView view) { }
}
