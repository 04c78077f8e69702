/* Stand-in for the host's style classes of widgets. */
package com.tridium.ui.theme.custom.nss;

import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import javax.baja.ui.BWidget;

/**
 * Classes sit in a weak map, freed with their widget.
 */
public final class StyleUtils
{
  public static void addStyleClass(BWidget widget, String styleClass) { classes.computeIfAbsent(widget, w -> new HashSet<>()).add(styleClass); }
  public static boolean hasStyleClass(BWidget widget, String styleClass) { return classes.getOrDefault(widget, Set.of()).contains(styleClass); }

  private static final Map<BWidget, Set<String>> classes = Collections.synchronizedMap(new WeakHashMap<>());
}
