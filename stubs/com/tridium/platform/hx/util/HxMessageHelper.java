/* Stand-in for the platform web views' message helper: writes, once, the message posted for a view. */
package com.tridium.platform.hx.util;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.baja.hx.HxOp;

public final class HxMessageHelper
{
  public static void postMessage(String view, String message) { messages.put(view, message); }

  public static void writeMessage(String view, HxOp op)
  {
    String m = messages.remove(view);
    if (m != null) op.getHtmlWriter().w("<div class='message'>").safe(m).w("</div>");
  }

  private static final Map<String, String> messages = new ConcurrentHashMap<>();
}
