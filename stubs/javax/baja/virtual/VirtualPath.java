/* Stand-in for the host's virtual path: the virtual: query of an ord, the same names as a slot path. */
package javax.baja.virtual;

import javax.baja.naming.OrdQuery;
import javax.baja.naming.SlotPath;

public class VirtualPath
  implements OrdQuery
{
  public VirtualPath(String body) { this.body = body; }

  public static VirtualPath convertFromSlotPath(SlotPath path) { return new VirtualPath(path.getBody()); }

  public String getScheme() { return "virtual"; }
  public String getBody() { return body; }
  public String toString() { return getScheme() + ":" + body; }

  private final String body;
}
