/*
 * Stand-in for JxBrowser's frame. No JavaScript runs: executeJavaScript reads what was put on
 * window by name (window, window.a.b, a.b) or calls an injected function with literal arguments
 * (a.f(1, 'x', true, null)); any other script gives null.
 */
package com.teamdev.jxbrowser.frame;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.teamdev.jxbrowser.browser.Browser;
import com.teamdev.jxbrowser.browser.internal.RenderProcess;
import com.teamdev.jxbrowser.js.JsObject;

public final class Frame
{
  public Frame(Browser browser, boolean main) { this.browser = browser; this.main = main; }

  public boolean isMain() { return main; }
  public RenderProcess renderProcess() { return browser.renderProcess(); }
  public void loadUrl(String url) { browser.navigation().loadUrl(url); }

  @SuppressWarnings("unchecked")
  public <T> T executeJavaScript(String script)
  {
    Matcher m = EXPR.matcher(script.trim().replaceAll(";$", ""));
    if (!m.matches()) return null;
    Object target = browser.window();
    String last = null;
    for (String name : m.group(1).split("\\."))
    {
      if (target == browser.window() && name.equals("window") && last == null) { last = name; continue; }
      last = name;
      if (target instanceof JsObject) target = ((JsObject)target).property(name);
      else target = (target == null) ? null : JsObject.function(target, name);
      if (target == null) return null;
    }
    if (m.group(2) == null) return (T)target;
    if (!(target instanceof JsObject) || !((JsObject)target).isFunction()) throw new IllegalStateException("TypeError: " + m.group(1) + " is not a function");
    return (T)((JsObject)target).call(args(m.group(2)));
  }

  /**
   * Runs the script and calls back at once on the calling thread, before this method returns.
   * JxBrowser instead runs the script asynchronously and calls back later.
   */
  public <T> void executeJavaScript(String script, Consumer<T> callback) { callback.accept(executeJavaScript(script)); }

  private static Object[] args(String text)
  {
    List<Object> list = new ArrayList<>();
    Matcher m = ARG.matcher(text);
    while (m.find())
    {
      String a = m.group(1);
      if (a.startsWith("'") || a.startsWith("\"")) list.add(a.substring(1, a.length() - 1));
      else if (a.equals("true") || a.equals("false")) list.add(Boolean.valueOf(a));
      else if (a.equals("null")) list.add(null);
      else list.add(Double.valueOf(a));
    }
    return list.toArray();
  }

  private static final Pattern EXPR = Pattern.compile("([A-Za-z_$][\\w$]*(?:\\.[A-Za-z_$][\\w$]*)*)(?:\\((.*)\\))?");
  private static final Pattern ARG = Pattern.compile("\\s*('[^']*'|\"[^\"]*\"|true|false|null|-?[\\d.]+(?:[eE][-+]?\\d+)?)\\s*(?:,|$)");
  private final Browser browser;
  private final boolean main;
}
