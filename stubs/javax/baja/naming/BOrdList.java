/* Stand-in for the host's list of ords. */
package javax.baja.naming;

import java.util.Arrays;
import java.util.List;

public final class BOrdList
{
  public static BOrdList make(BOrd... ords) { return new BOrdList(ords); }
  private BOrdList(BOrd[] ords) { this.ords = ords.clone(); }

  public int size() { return ords.length; }
  public BOrd get(int i) { return ords[i]; }
  public List<BOrd> toList() { return Arrays.asList(ords); }

  private final BOrd[] ords;
}
