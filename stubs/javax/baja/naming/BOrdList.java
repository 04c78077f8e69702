/* Stand-in for the host's list of ords. */
package javax.baja.naming;

public final class BOrdList
{
  public static BOrdList make(BOrd... ords) { return new BOrdList(ords); }
  private BOrdList(BOrd[] ords) { this.ords = ords.clone(); }

  public int size() { return ords.length; }
  public BOrd get(int i) { return ords[i]; }

  private final BOrd[] ords;
}
