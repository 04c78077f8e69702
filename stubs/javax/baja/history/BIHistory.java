/* Stand-in for the host's history interface; only its type is needed, so that agents registered on it are found. */
package javax.baja.history;

import javax.baja.sys.*;

public interface BIHistory
{
  Type TYPE = Sys.loadType(BIHistory.class);
}
