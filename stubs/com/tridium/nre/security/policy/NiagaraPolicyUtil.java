/*
 * Stand-in for the host's security policy helper: a module's code source is the canonical URL of
 * its jar, and its permission groups are those its manifest asks for (see ManagedModuleFile) at a
 * known risk level.
 */
package com.tridium.nre.security.policy;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.util.LinkedHashSet;
import java.util.Set;

import com.tridium.sys.module.ManagedModuleFile;

public final class NiagaraPolicyUtil
{
  public static String canonicalizeCodeSource(String path)
    throws IOException
  {
    return new File(path).getCanonicalFile().toURI().toString();
  }

  /** The groups the jar at the code source asks for; none for an unknown code source. */
  public static Set<NiagaraPermissionGroup> getAllPermissionGroups(String codeSource)
  {
    Set<NiagaraPermissionGroup> groups = new LinkedHashSet<>();
    File jar = new File(URI.create(codeSource));
    if (!jar.isFile()) return groups;
    String list = new ManagedModuleFile(jar).attributes().getValue(ManagedModuleFile.PERMISSION_GROUPS);
    if (list == null) return groups;
    for (String g : list.split(","))
    {
      String[] p = g.trim().split(":");
      if (p.length != 2) continue;
      // A risk level other than the known ones is skipped, as the dashboard skips it.
      try { groups.add(new NiagaraPermissionGroup(p[0].trim(), NiagaraPermissionGroup.RiskLevel.valueOf(p[1].trim()))); }
      catch (IllegalArgumentException e) { }
    }
    return groups;
  }

  private NiagaraPolicyUtil() { }
}
