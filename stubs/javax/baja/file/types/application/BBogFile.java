/* Stand-in for the host's .bog file of components type: registered so that agents can be looked up on it. */
package javax.baja.file.types.application;

import javax.baja.file.BDataFile;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class BBogFile
  extends BDataFile
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BBogFile.class);
}
