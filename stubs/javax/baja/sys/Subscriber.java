/* Stand-in for the host's subscriber: receives the events of the components it subscribes to. */
package javax.baja.sys;

import java.util.*;

public class Subscriber
{
  public void event(BComponentEvent event) { }

  public void subscribe(BComponent c) { c.addSubscriber(this); comps.add(c); }
  public void unsubscribe(BComponent c) { c.removeSubscriber(this); comps.remove(c); }

  public void unsubscribeAll()
  {
    for (BComponent c : comps.toArray(new BComponent[0])) unsubscribe(c);
  }

  private final Set<BComponent> comps = Collections.synchronizedSet(new LinkedHashSet<>());
}
