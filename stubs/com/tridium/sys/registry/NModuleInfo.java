/* Stand-in for the host's module registry entry: name, description, and whether the module ships a palette. */
package com.tridium.sys.registry;

import javax.baja.registry.ModuleInfo;
import javax.baja.sys.BModule;

public class NModuleInfo
  extends ModuleInfo
{
  public NModuleInfo(BModule module) { this.module = module; }

  public String getModuleName() { return module.getModuleName(); }
  public String getDescription() { return module.getDescription(); }
  public boolean hasPalette() { return module.hasPalette(); }

  private final BModule module;
}
