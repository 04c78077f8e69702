/* Stand-in for the host's job log: the job's messages in order. */
package javax.baja.job;

import java.util.*;

public class JobLog
{
  public void message(String msg) { add("message", msg); }
  public void failed(String msg) { add("failed", msg); }
  public void failed(String msg, Throwable e) { add("failed", msg + ": " + e); }

  private synchronized void add(String kind, String msg) { items.add(kind + ": " + msg); }

  public synchronized String[] getItems() { return items.toArray(new String[0]); }
  public String toString() { return String.join("\n", getItems()); }

  private final List<String> items = new ArrayList<>();
}
