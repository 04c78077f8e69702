/* Stand-in for the host's text file type: registered so that agents can be looked up on it. */
package javax.baja.file.types.text;

import javax.baja.file.BDataFile;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class BTextFile
  extends BDataFile
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BTextFile.class);
}
