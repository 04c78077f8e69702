/*
 * Stand-in for the host's HTML writer: w writes text as it is, safe writes it escaped for HTML,
 * attr writes name='value' escaped. With no writer given it collects the page; toString answers it.
 */
package javax.baja.io;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;

public class HtmlWriter
  extends PrintWriter
{
  public HtmlWriter() { this(new StringWriter()); }
  public HtmlWriter(Writer out) { super(out); this.out = out; }

  public HtmlWriter w(Object text) { write(String.valueOf(text)); return this; }
  public HtmlWriter safe(Object text) { return w(escape(String.valueOf(text))); }
  public HtmlWriter attr(String name, Object value) { return w(name).w("='").safe(value).w("'"); }

  public static String escape(String s)
  {
    return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("'", "&#39;").replace("\"", "&quot;");
  }

  public String toString() { flush(); return out.toString(); }

  private final Writer out;
}
