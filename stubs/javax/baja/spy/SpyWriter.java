/* Stand-in for the host's spy page writer: HTML text with property tables and tables. */
package javax.baja.spy;

import java.io.StringWriter;
import java.io.Writer;

public class SpyWriter
  extends java.io.PrintWriter
{
  public SpyWriter(Writer out) { super(out); }
  public SpyWriter() { this(new StringWriter()); }

  public SpyWriter w(Object text) { write(String.valueOf(text)); return this; }
  public SpyWriter safe(Object text) { return w(String.valueOf(text).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("'", "&#39;").replace("\"", "&quot;")); }
  public SpyWriter a(String href, String text) { return w("<a href='").safe(href).w("'>").safe(text).w("</a>"); }
  public SpyWriter startProps() { return w("<table class='props'>\n"); }
  public SpyWriter trTitle(Object title, int span) { return w("<tr><th colspan='" + span + "'>").safe(title).w("</th></tr>\n"); }
  public SpyWriter prop(Object name, Object value) { return w("<tr><th align='left'>").safe(name).w("</th><td>").safe(value).w("</td></tr>\n"); }
  public SpyWriter endProps() { return w("</table>\n"); }
  public SpyWriter startTable(boolean border) { return w(border ? "<table border='1'>\n" : "<table>\n"); }
  public SpyWriter thTitle(String title) { return w("<th>").safe(title).w("</th>"); }
  public SpyWriter endTable() { return w("</table>\n"); }

  /** The text written, when this writes to a StringWriter. */
  public String toString() { flush(); return out instanceof StringWriter ? out.toString() : super.toString(); }
}
