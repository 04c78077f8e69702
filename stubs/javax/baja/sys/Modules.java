/*
 * Stand-in for the host's module registry: reads every <module>/module-include.xml on the class
 * path (types with their names, and agents with the types they are on).
 */
package javax.baja.sys;

import java.io.*;
import java.net.*;
import java.util.*;

import javax.baja.agent.AgentList;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.*;

final class Modules
{
  static String typeName(Class<?> cls) { load(); return names.get(cls.getName()); }

  static String moduleName(Class<?> cls)
  {
    load();
    String m = modules.get(cls.getName());
    if (m != null) return m;
    String[] p = cls.getPackage().getName().split("\\.");
    if (p[0].equals("javax") && p.length > 2 && !p[2].equals("sys") && !p[2].equals("status")) return p[2];
    if (p[0].equals("com") && p.length > 2) return p[2];
    return "baja";
  }

  static String className(String spec) { load(); return classes.get(spec); }

  static Set<String> specs() { load(); return classes.keySet(); }

  /** The folder of each registered module's resources, by module name. */
  static Map<String, File> dirs() { load(); return dirs; }

  static String description(String module) { load(); return descriptions.get(module); }

  /** Agents on the type itself come first, then those on its supers and interfaces, nearest first. */
  static AgentList agentsOn(Type type)
  {
    load();
    List<Object[]> found = new ArrayList<>();
    for (Map.Entry<String, List<String>> e : agents.entrySet())
    {
      int best = Integer.MAX_VALUE;
      for (String on : e.getValue())
      {
        Type t = Sys.getType(on);
        if (type.is(t)) best = Math.min(best, distance(type.getTypeClass(), t.getTypeClass()));
      }
      if (best < Integer.MAX_VALUE) found.add(new Object[] { best, e.getKey() });
    }
    found.sort(Comparator.comparingInt(a -> (Integer)a[0]));
    AgentList list = new AgentList();
    for (Object[] a : found) list.add(Sys.getType((String)a[1]).getTypeInfo());
    return list;
  }

  /** How many classes up from cls still are the on type: 1 for the type itself. */
  private static int distance(Class<?> cls, Class<?> on)
  {
    int n = 0;
    for (Class<?> k = cls; k != null && on.isAssignableFrom(k); k = k.getSuperclass()) n++;
    return n;
  }

  private static synchronized void load()
  {
    if (loaded) return;
    loaded = true;
    try
    {
      Set<File> roots = new LinkedHashSet<>();
      ClassLoader cl = Modules.class.getClassLoader();
      for (Enumeration<URL> e = cl.getResources(""); e.hasMoreElements(); )
      {
        URL u = e.nextElement();
        if (u.getProtocol().equals("file")) roots.add(new File(u.toURI()));
      }
      for (String p : System.getProperty("java.class.path").split(File.pathSeparator))
        if (new File(p).isDirectory()) roots.add(new File(p).getAbsoluteFile());
      for (File root : roots)
      {
        File[] dirs = root.listFiles(File::isDirectory);
        if (dirs == null) continue;
        for (File dir : dirs)
        {
          File inc = new File(dir, "module-include.xml");
          if (inc.exists()) read(dir.getName(), inc);
        }
      }
    }
    catch (Exception e)
    {
      throw new IllegalStateException("Cannot read the module registrations", e);
    }
  }

  private static void read(String module, File file)
    throws Exception
  {
    Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file).getDocumentElement();
    if (root.hasAttribute("name")) module = root.getAttribute("name");
    dirs.putIfAbsent(module, file.getParentFile());
    descriptions.putIfAbsent(module, root.getAttribute("description"));
    NodeList types = root.getElementsByTagName("type");
    for (int i = 0; i < types.getLength(); i++)
    {
      Element t = (Element)types.item(i);
      String spec = module + ":" + t.getAttribute("name");
      classes.put(spec, t.getAttribute("class"));
      names.put(t.getAttribute("class"), t.getAttribute("name"));
      modules.put(t.getAttribute("class"), module);
      NodeList on = t.getElementsByTagName("on");
      List<String> list = new ArrayList<>();
      for (int j = 0; j < on.getLength(); j++) list.add(((Element)on.item(j)).getAttribute("type"));
      if (!list.isEmpty()) agents.put(spec, list);
    }
  }

  private static boolean loaded;
  private static final Map<String, String> classes = new LinkedHashMap<>();
  private static final Map<String, String> names = new HashMap<>();
  private static final Map<String, String> modules = new HashMap<>();
  private static final Map<String, List<String>> agents = new LinkedHashMap<>();
  private static final Map<String, File> dirs = new LinkedHashMap<>();
  private static final Map<String, String> descriptions = new HashMap<>();
}
