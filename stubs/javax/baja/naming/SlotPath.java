/* Stand-in for the host's slot path: the slot: query of an ord, names separated by '/'. */
package javax.baja.naming;

public class SlotPath
  implements OrdQuery
{
  public SlotPath(String body) { this.body = body; }

  public String getScheme() { return "slot"; }
  public String getBody() { return body; }
  public String toString() { return getScheme() + ":" + body; }

  private final String body;
}
