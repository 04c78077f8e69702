package com.tridium.nss.dashboard;

import com.tridium.crypto.core.cert.JarSignatureRegistry;
import com.tridium.install.ModuleSignatureStatusEnum;
import com.tridium.nre.security.ISecurityInfoProvider;
import com.tridium.sys.module.DefaultModulesFileManager;
import com.tridium.sys.module.ManagedModuleFile;

import java.io.File;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Optional;

/**
 * ModuleSecurityInfoProvider sorts the installed module jars by their signature status.
 */
public final class ModuleSecurityInfoProvider
{
   /**
    * Examines the jars of the installed modules with a new signature registry.
    */
   public ModuleSecurityInfoProvider()
   {
      this(new JarSignatureRegistry(), null);
   }

   /**
    * Examines the jars that secInfoProvider names with signatureRegistry; a null provider means
    * the jars of the installed modules.
    */
   public ModuleSecurityInfoProvider(JarSignatureRegistry signatureRegistry, ISecurityInfoProvider secInfoProvider)
   {
      this.signatureRegistry = signatureRegistry;
      this.secInfoProvider = secInfoProvider;
   }

   /**
    * @return the module part names (nss-rt, ...) of the jars, grouped by signature status; a
    * status that no jar has is absent
    */
   public EnumMap<ModuleSignatureStatusEnum, List<String>> makeModuleStatusMap()
   {
      EnumMap<ModuleSignatureStatusEnum, List<String>> map = new EnumMap<>(ModuleSignatureStatusEnum.class);
      for (File jar : getModuleJars())
      {
         ModuleSignatureStatusEnum status = signatureRegistry.getStatus(jar);
         map.computeIfAbsent(status, s -> new ArrayList<>()).add(new ManagedModuleFile(jar).getModulePartName());
      }
      return map;
   }

   private List<File> getModuleJars()
   {
      if (secInfoProvider != null)
      {
         return secInfoProvider.getModuleJars();
      }
      List<File> jars = new ArrayList<>();
      Optional<DefaultModulesFileManager> manager = DefaultModulesFileManager.get();
      if (manager.isPresent())
      {
         for (ManagedModuleFile module : manager.get().init(false))
         {
            jars.add(module.getFile());
         }
      }
      return jars;
   }

   private final JarSignatureRegistry signatureRegistry;
   private final ISecurityInfoProvider secInfoProvider;
}
