/*
 * Stand-in for the host's station: the root of the component tree. Sys.startStation() makes one
 * running and at steady state; components added under it start.
 */
package javax.baja.sys;

public class BStation
  extends BComponent
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BStation.class);

  /** The first tag dictionary service in the station, or null. */
  public javax.baja.tag.TagDictionaryService getTagDictionaryService() { return find(this); }

  private static javax.baja.tag.TagDictionaryService find(BComponent c)
  {
    if (c instanceof javax.baja.tag.TagDictionaryService) return (javax.baja.tag.TagDictionaryService)c;
    for (BComponent kid : c.getChildComponents())
    {
      javax.baja.tag.TagDictionaryService s = find(kid);
      if (s != null) return s;
    }
    return null;
  }

  public String getStationName() { return Sys.getStationHome().getName(); }

  /** Starts this station and everything under it, then tells them all it is at steady state. */
  public void start()
  {
    startTree();
    steady = true;
    atSteady(this);
  }

  private static void atSteady(BComponent c)
  {
    call(c::atSteadyState);
    for (BComponent kid : c.getChildComponents()) atSteady(kid);
  }

  public void stop()
  {
    steady = false;
    stopTree();
  }

  boolean steady;
}
