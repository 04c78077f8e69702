/*
 * Stand-in for the host's installed module file: a jar named <module>-<part>.jar (nss-rt.jar is
 * part nss-rt of module nss) or <module>.jar. Its manifest gives the version (Implementation-Version) and the
 * permission groups the module asks for (Permission-Groups: "name:RISK, ...").
 */
package com.tridium.sys.module;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

public final class ManagedModuleFile
{
  public ManagedModuleFile(File file) { this.file = file; }

  public File getFile() { return file; }
  public String getModulePartName() { return file.getName().replaceFirst("\\.jar$", ""); }

  public String getModuleName()
  {
    String part = getModulePartName();
    int dash = part.lastIndexOf('-');
    return dash < 0 ? part : part.substring(0, dash);
  }

  public String getVersion()
  {
    String v = attributes().getValue(Attributes.Name.IMPLEMENTATION_VERSION);
    return v == null ? "0" : v;
  }

  public boolean hasNiagaraPermissions()
  {
    String groups = attributes().getValue(PERMISSION_GROUPS);
    return groups != null && !groups.isBlank();
  }

  /** The main attributes of the jar's manifest (none when it has no manifest). */
  public Attributes attributes()
  {
    try (JarFile jar = new JarFile(file))
    {
      Manifest m = jar.getManifest();
      return m == null ? new Attributes() : m.getMainAttributes();
    }
    catch (IOException e)
    {
      throw new UncheckedIOException(e);
    }
  }

  public String toString() { return getModulePartName(); }

  public static final String PERMISSION_GROUPS = "Permission-Groups";

  private final File file;
}
