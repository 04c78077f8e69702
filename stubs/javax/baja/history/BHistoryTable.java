/* Stand-in for the host's type of a history table; only its type is needed, so that agents registered on it are found. */
package javax.baja.history;

import javax.baja.sys.*;

public class BHistoryTable
  extends BComponent
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BHistoryTable.class);
}
