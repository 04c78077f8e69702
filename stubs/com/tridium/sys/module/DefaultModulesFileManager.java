/*
 * Stand-in for the host's manager of installed module files: the jars in the modules folder
 * (setting baja.modulesDir, default <baja.home>/modules). There is none when the folder is missing.
 */
package com.tridium.sys.module;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;

import javax.baja.sys.Sys;

public final class DefaultModulesFileManager
{
  public static Optional<DefaultModulesFileManager> get()
  {
    File dir = new File(System.getProperty("baja.modulesDir", new File(Sys.getBajaHome(), "modules").getPath()));
    return dir.isDirectory() ? Optional.of(new DefaultModulesFileManager(dir)) : Optional.empty();
  }

  private DefaultModulesFileManager(File dir) { this.dir = dir; }

  /** Scans the folder; the jars are listed by name. */
  public ModuleFileSet init(boolean reload)
  {
    File[] jars = dir.listFiles((d, n) -> n.endsWith(".jar"));
    List<ManagedModuleFile> list = new ArrayList<>();
    if (jars != null)
    {
      Arrays.sort(jars);
      for (File f : jars) list.add(new ManagedModuleFile(f));
    }
    return new ModuleFileSet(list);
  }

  /** The module files found by one scan. */
  public static final class ModuleFileSet
    implements Iterable<ManagedModuleFile>
  {
    ModuleFileSet(List<ManagedModuleFile> files) { this.files = files; }
    public Iterator<ManagedModuleFile> iterator() { return files.iterator(); }
    private final List<ManagedModuleFile> files;
  }

  private final File dir;
}
