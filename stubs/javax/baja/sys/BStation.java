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
