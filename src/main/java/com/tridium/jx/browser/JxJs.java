package com.tridium.jx.browser;

import com.teamdev.jxbrowser.js.JsObject;
import com.tridium.workbench.web.browser.IJs;

/**
 * A JavaScript value returned by JxBrowser, wrapped for the web browser's callers.
 */
public final class JxJs
  implements IJs
{
  private JxJs(Object value)
  {
    this.value = value;
  }

  /**
   * Wrap a script result: JS null (null), a string, a number, a boolean or a JS object. Anything
   * else is not a JavaScript value and cannot be wrapped.
   */
  public static JxJs make(Object value)
  {
    if ((value == null) || (value instanceof String) || (value instanceof Number) || (value instanceof Boolean) || (value instanceof JsObject))
    {
      return new JxJs(value);
    }

    throw new IllegalArgumentException("Not a JavaScript value: " + value.getClass().getName());
  }

  @Override
  public boolean isNull()
  {
    return value == null;
  }

  /**
   * The value's text as JavaScript writes it: whole numbers without a fraction, null as "null".
   */
  @Override
  public String toString()
  {
    if (value instanceof Double)
    {
      double d = (Double)value;
      if ((d == Math.rint(d)) && !Double.isInfinite(d) && (Math.abs(d) < 1e15))
      {
        return String.valueOf((long)d);
      }
    }

    return String.valueOf(value);
  }

  private final Object value;
}
