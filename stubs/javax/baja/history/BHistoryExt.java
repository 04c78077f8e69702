/* Stand-in for the host's type of a history extension; only its type is needed, so that agents registered on it are found. */
package javax.baja.history;

import javax.baja.sys.*;

public class BHistoryExt
  extends BComponent
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BHistoryExt.class);
}
