/* Stand-in for the host's spy page writer: property rows written as a plain HTML table. */
package javax.baja.spy;

import java.io.PrintWriter;
import java.io.Writer;

public class SpyWriter
  extends PrintWriter
{
  public SpyWriter(Writer out) { super(out, true); }

  public void startProps() { println("<table>"); }
  public void trTitle(Object title, int span) { println("<tr><th colspan=\"" + span + "\">" + title + "</th></tr>"); }
  public void prop(Object name, Object value) { println("<tr><td>" + name + "</td><td>" + value + "</td></tr>"); }
  public void endProps() { println("</table>"); }
}
