/* Stand-in for the host's HTML file type: registered so that agents can be looked up on it. */
package javax.baja.file.types.text;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class BHtmlFile
  extends BTextFile
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BHtmlFile.class);
}
