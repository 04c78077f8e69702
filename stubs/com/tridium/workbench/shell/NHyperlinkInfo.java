/* Stand-in for the host's cache of what a view was opened on: clearCache drops a view's entry so a refresh opens it anew. */
package com.tridium.workbench.shell;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import javax.baja.ui.HyperlinkInfo;
import javax.baja.workbench.view.BWbView;

public final class NHyperlinkInfo
{
  public static void put(BWbView view, HyperlinkInfo info) { cache.put(view, info); }
  public static HyperlinkInfo get(BWbView view) { return cache.get(view); }
  public static void clearCache(BWbView view) { cache.remove(view); }

  private static final Map<BWbView, HyperlinkInfo> cache = Collections.synchronizedMap(new WeakHashMap<>());
}
