/*
 * Stand-in for the host's system entry point: types, the station home and framework home (system
 * properties baja.stationHome and baja.home), the running stand-in station, services, the
 * registry and the licence manager (which refuses every feature).
 */
package javax.baja.sys;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

import javax.baja.license.LicenseManager;
import javax.baja.registry.Registry;

public final class Sys
{
  /** Registers cls without building an instance. */
  public static Type loadType(Class<?> cls) { return types.computeIfAbsent(cls, Type::new); }

  public static Type getType(String spec)
  {
    String cls = Modules.className(spec);
    try
    {
      if (cls != null) return loadType(Class.forName(cls));
    }
    catch (ClassNotFoundException e)
    {
      throw new IllegalStateException("Type not found: " + spec, e);
    }
    for (Type t : types.values()) if (t.toString().equals(spec)) return t;
    throw new IllegalStateException("Type not found: " + spec);
  }

  /** Every registered type that loads, and every type loaded so far. */
  public static List<Type> getRegisteredTypes()
  {
    for (String spec : Modules.specs())
    {
      try { getType(spec); }
      catch (RuntimeException | LinkageError e) { }
    }
    return new ArrayList<>(types.values());
  }

  /**
   * Loads the module and the types its registration names. A module is found on the class path or
   * as a jar <name>.jar or <name>-<part>.jar in the modules folder (setting baja.modulesDir).
   */
  public static BModule loadModule(String name)
  {
    File[] jars = new File(System.getProperty("baja.modulesDir", new File(getBajaHome(), "modules").getPath()))
      .listFiles((d, n) -> n.equals(name + ".jar") || n.startsWith(name + "-") && n.endsWith(".jar"));
    if (!Modules.dirs().containsKey(name) && (jars == null || jars.length == 0)) throw new IllegalArgumentException("Module not found: " + name);
    for (String spec : Modules.specs()) if (spec.startsWith(name + ":")) getType(spec);
    return new BModule(name);
  }

  public static File getStationHome() { return new File(System.getProperty("baja.stationHome", "station")); }
  /** The station's protected home (system property baja.protectedStationHome, default <station home>/protected). */
  public static File getProtectedStationHome() { return new File(System.getProperty("baja.protectedStationHome", new File(getStationHome(), "protected").getPath())); }
  public static File getBajaHome() { return new File(System.getProperty("baja.home", ".")); }
  public static String getHostName() { return "localhost"; }
  public static File getNiagaraHome() { return getBajaHome(); }
  /** True while a stand-in station runs in this process. */
  public static boolean isStation() { return station != null; }
  public static java.net.InetAddress getLocalHost(Context cx) throws java.net.UnknownHostException { return java.net.InetAddress.getLocalHost(); }

  /** Makes a stand-in station and starts it, unless one is running already. */
  public static synchronized BStation startStation()
  {
    if (station == null)
    {
      station = new BStation();
      station.start();
    }
    return station;
  }

  public static synchronized void stopStation()
  {
    if (station != null) station.stop();
    station = null;
  }

  public static BStation getStation() { return station; }

  /** The first component of the type in the running station. */
  public static BComponent getService(Type type)
  {
    BComponent s = station == null ? null : find(station, type);
    if (s == null) throw new ServiceNotFoundException("Service not found: " + type);
    return s;
  }

  /** The first service of the type in the running station, if there is one. */
  public static Optional<BIService> findService(Type type)
  {
    BComponent s = station == null ? null : find(station, type);
    return s instanceof BIService ? Optional.of((BIService)s) : Optional.empty();
  }


  private static BComponent find(BComponent c, Type type)
  {
    if (c.getType().is(type)) return c;
    for (BComponent kid : c.getChildComponents())
    {
      BComponent f = find(kid, type);
      if (f != null) return f;
    }
    return null;
  }

  public static Registry getRegistry() { return Registry.INSTANCE; }

  public static LicenseManager getLicenseManager() { return LicenseManager.INSTANCE; }

  private static final Map<Class<?>, Type> types = new ConcurrentHashMap<>();
  private static volatile BStation station;
}
