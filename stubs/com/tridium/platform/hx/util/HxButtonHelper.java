/* Stand-in for the platform web views' button helper: a refresh or save button, disabled when read-only, with the attributes given. */
package com.tridium.platform.hx.util;

import java.util.Collections;
import java.util.Map;

import javax.baja.hx.HxOp;
import javax.baja.io.HtmlWriter;

public class HxButtonHelper
{
  public static HxButtonHelper makeRefresh() { return new HxButtonHelper("refresh", "Refresh"); }
  public static HxButtonHelper makeSave() { return new HxButtonHelper("save", "Save"); }

  private HxButtonHelper(String name, String text) { this.name = name; this.text = text; }

  public void setReadonly(boolean readonly) { this.readonly = readonly; }

  public void write(HxOp op) { write(op, Collections.emptyMap()); }

  public void write(HxOp op, Map<String, Object> attrs)
  {
    HtmlWriter out = op.getHtmlWriter();
    out.w("<input type='button' ").attr("name", op.scope(name)).w(" ").attr("value", text);
    if (readonly) out.w(" disabled='disabled'");
    for (Map.Entry<String, Object> a : attrs.entrySet()) out.w(" ").attr(a.getKey(), a.getValue());
    out.w("/>");
  }

  private final String name;
  private final String text;
  private boolean readonly;
}
