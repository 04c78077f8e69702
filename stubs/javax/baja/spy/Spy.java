/*
 * Stand-in for the host's spy pages (diagnostic pages under spy:/). ROOT is the registry: a page
 * registers under a name and is found by path.
 */
package javax.baja.spy;

import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

public abstract class Spy
{
  public void write(SpyWriter out) throws Exception { }

  /** The page at the path under ROOT ("jxBrowser", "jxBrowser/clearAllBrowserCaches"), or null. */
  public static Spy lookup(String path)
  {
    Spy s = ROOT;
    for (String name : path.replaceFirst("^spy:", "").split("/"))
    {
      if (name.isEmpty()) continue;
      if (!(s instanceof ISpyDir)) return null;
      s = ((ISpyDir)s).find(name);
      if (s == null) return null;
    }
    return s;
  }

  public static final Dir ROOT = new Dir();

  public static class Dir
    extends Spy
    implements ISpyDir
  {
    public void add(String name, Spy spy) { kids.put(name, spy); }
    public String[] list() { return kids.keySet().toArray(new String[0]); }
    public Spy find(String name) { return kids.get(name); }

    public void write(SpyWriter out)
    {
      for (String name : list()) out.w("<div>").a("spy:/" + name, name).w("</div>");
    }

    private final Map<String, Spy> kids = new ConcurrentSkipListMap<>();
  }
}
