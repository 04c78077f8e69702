/* Stand-in for the host's offline marker: the agent works without a connection to the station. */
package javax.baja.web;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public interface BIOffline
{
  Type TYPE = Sys.loadType(BIOffline.class);
}
