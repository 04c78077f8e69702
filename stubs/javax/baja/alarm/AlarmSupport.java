/* Stand-in for the host's alarm support of a source component: alerts raised are logged and kept in order. */
package javax.baja.alarm;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Logger;

import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;

public class AlarmSupport
{
  public AlarmSupport(BComponent source) { this.source = source; }

  public void newAlert(BFacets alarmData)
  {
    alerts.add(alarmData);
    Logger.getLogger("alarm").warning("Alert from " + source.getSlotPathString() + ": " + alarmData.gets("msgText", ""));
  }

  /** The alerts raised so far, oldest first. */
  public List<BFacets> getAlerts() { return alerts; }

  private final BComponent source;
  private final List<BFacets> alerts = new CopyOnWriteArrayList<>();
}
