/*
 * Builds the Security Dashboard section that reports which installed modules request Niagara
 * permission groups, sorted by risk level and split by whether the module's signature status
 * counts as trusted. getSecurityDashboardItems asks the module security info provider for a map
 * from signature status to module names and derives the trusted set from it.
 * fetchPermissionGroupRiskLevels then walks the module files and fills six sorted name sets in
 * place. Each non-empty set becomes one warning or ok item. If no set is filled, a single ok item
 * is returned instead, and if the module file manager is unavailable an info item is returned and
 * a warning is logged.
 */
package com.tridium.nss.dashboard;

import com.tridium.crypto.core.cert.JarSignatureRegistry;
import com.tridium.install.ModuleSignatureStatusEnum;
import com.tridium.nre.security.ISecurityInfoProvider;
import com.tridium.nre.security.policy.NiagaraPermissionGroup;
import com.tridium.nre.security.policy.NiagaraPolicyUtil;
import com.tridium.sys.module.DefaultModulesFileManager;
import com.tridium.sys.module.ManagedModuleFile;

import java.io.IOException;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.TreeSet;
import java.util.logging.Logger;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.security.dashboard.BISecurityDashboardProviderAgent;
import javax.baja.security.dashboard.LexiconFormatInfo;
import javax.baja.security.dashboard.SecurityDashboardItem;
import javax.baja.security.dashboard.SecurityDashboardItemBuilder;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Attaches this type as an agent on nss:SecurityService components, which is how the dashboard
 * reaches this provider.
 */
@NiagaraType(agent=@AgentOn(types="nss:SecurityService"))

public final class BSecurityDashboardModulePermissions
   extends BObject
   implements BISecurityDashboardProviderAgent
{
   public BSecurityDashboardModulePermissions() 
   {
      // The provider and builder are created once per instance and reused by every call to
      // getSecurityDashboardItems.
      securityInfoProvider = new ModuleSecurityInfoProvider();
      // Items are built against TYPE, the same type the section header passes with its lexicon
      // key.
      dashboardItemBuilder = new SecurityDashboardItemBuilder(TYPE);
   }

   public BSecurityDashboardModulePermissions(JarSignatureRegistry signatureRegistry, ISecurityInfoProvider secInfoProvider)
   {
      // Lets the caller choose the jar signature registry and security info provider that module
      // signature statuses are read from; the item builder is set up the same way as in the
      // default constructor.
      securityInfoProvider = new ModuleSecurityInfoProvider(signatureRegistry, secInfoProvider);
      dashboardItemBuilder = new SecurityDashboardItemBuilder(TYPE);
   }

   //region BObject Overrides
   @Override
   public Type getType() { return TYPE; }
   //endregion

   //region BISecurityDashboardProviderAgent Implementation
   /**
    * Returns the section header for Security Dashboard UI page.
    * @param cx The context in which to execute the action.
    * @return header string / header tooltip
    */
   @Override
   public LexiconFormatInfo getSecurityDashboardSectionHeader(Context cx)
   {
      return LexiconFormatInfo.make(
            TYPE,
            "securityDashboard.modulePermissionGroup.sectionHeader");
   }

   /**
    * Returns the ord of the component from which this section originated.
    * @return BOrd.DEFAULT
    */
   @Override
   public BOrd getSecurityDashboardSectionHyperlinkOrd()
   {
      return BOrd.DEFAULT;
   }

   /**
    * Indicates the current version of the data returned by getSecurityDashboardItems and it's child items.
    * In short, only increment this value if there is a change to the number or type of children information returned.
    *
    * @return int
    */
   public int getSecurityDashboardItemsVersion()
   {
      return 1;
   }

   /**
    * List Warnings and Oks returned by the Item Provider Agent.
    *
    * @return List of warnings and oks
    */
   public List<SecurityDashboardItem> getSecurityDashboardItems(Context cx)
   {
      // TreeSets keep each summary's module names sorted and free of duplicates, so a module with
      // two SEVERE groups is listed once. A module with groups at several levels is added to each
      // matching set.
      Set<String> severePermissionGroupModulesSet     = new TreeSet<>();         // modules with SEVERE permission groups
      Set<String> okSeverePermissionGroupModuleSet    = new TreeSet<>();         // trusted modules with SEVERE permission groups
      Set<String> moderatePermissionGroupModulesSet   = new TreeSet<>();         // modules with MODERATE permission groups
      Set<String> okModeratePermissionGroupModuleSet  = new TreeSet<>();         // trusted modules with MODERATE permission groups
      Set<String> mildPermissionGroupModulesSet       = new TreeSet<>();         // modules with MILD permission groups
      Set<String> okMildPermissionGroupModulesSet     = new TreeSet<>();         // trusted modules with MILD permission groups

      List<SecurityDashboardItem> items = new ArrayList<>();

      // Without the manager no module files can be enumerated, so the else branch reports an info
      // item instead of a result.
      Optional<DefaultModulesFileManager> managerOptional = DefaultModulesFileManager.get();

      if (managerOptional.isPresent())
      {
         EnumMap<ModuleSignatureStatusEnum, List<String>> moduleStatusMap = securityInfoProvider.makeModuleStatusMap();

         Set<String> trustedModules = new TreeSet<>();
         // getOrDefault with an empty list means a status absent from the map adds nothing to the
         // trusted set.
         trustedModules.addAll(moduleStatusMap.getOrDefault(ModuleSignatureStatusEnum.OK, new ArrayList<>()));
         trustedModules.addAll(moduleStatusMap.getOrDefault(ModuleSignatureStatusEnum.SIGNER_SELF_SIGNED, new ArrayList<>()));
         trustedModules.addAll(moduleStatusMap.getOrDefault(ModuleSignatureStatusEnum.TIMESTAMP_SELF_SIGNED, new ArrayList<>()));

         List<String> badModules   = moduleStatusMap.getOrDefault(ModuleSignatureStatusEnum.CERT_PATH_VALIDATION_FAILURE, new ArrayList<>());
         // Because the removal runs after all three additions, a validation failure wins even when
         // the same module name is also listed under OK.
         trustedModules.removeAll(badModules);  // a module with a cert path validation failure is never trusted

         // The six sets are passed in empty and filled in place; nothing is returned.
         fetchPermissionGroupRiskLevels(severePermissionGroupModulesSet, okSeverePermissionGroupModuleSet,
            moderatePermissionGroupModulesSet, okModeratePermissionGroupModuleSet,
            mildPermissionGroupModulesSet, okMildPermissionGroupModulesSet,
            trustedModules, managerOptional.get());

         // Warnings are added first (severe, moderate, mild), then oks (mild, moderate, severe).
         // Each summary receives the set's toString as its argument, e.g. "[alpha, beta]".
         if (!severePermissionGroupModulesSet.isEmpty())
         {
            items.add(dashboardItemBuilder.makeWarning().withSummary(SEVERE_PERMISSIONS_SUMMARY, severePermissionGroupModulesSet.toString())
               .withDescription(DESCRIPTION_KEY));
         }

         if (!moderatePermissionGroupModulesSet.isEmpty())
         {
            items.add(dashboardItemBuilder.makeWarning().withSummary(MODERATE_PERMISSIONS_SUMMARY, moderatePermissionGroupModulesSet.toString())
               .withDescription(DESCRIPTION_KEY));
         }

         if (!mildPermissionGroupModulesSet.isEmpty())
         {
            items.add(dashboardItemBuilder.makeWarning().withSummary(MILD_PERMISSIONS_SUMMARY, mildPermissionGroupModulesSet.toString())
               .withDescription(DESCRIPTION_KEY));
         }

         if (!okMildPermissionGroupModulesSet.isEmpty())
         {
            items.add(dashboardItemBuilder.makeOk().withSummary(OK_MILD_PERMISSIONS_SUMMARY, okMildPermissionGroupModulesSet.toString())
               .withDescription(DESCRIPTION_KEY));
         }

         if (!okModeratePermissionGroupModuleSet.isEmpty())
         {
            items.add(dashboardItemBuilder.makeOk().withSummary(OK_MODERATE_PERMISSIONS_SUMMARY, okModeratePermissionGroupModuleSet.toString())
               .withDescription(DESCRIPTION_KEY));
         }

         if (!okSeverePermissionGroupModuleSet.isEmpty())
         {
            items.add(dashboardItemBuilder.makeOk().withSummary(OK_SEVERE_PERMISSIONS_SUMMARY, okSeverePermissionGroupModuleSet.toString())
               .withDescription(DESCRIPTION_KEY));
         }

         // Reached only when every set stayed empty, that is, no scanned module yielded a
         // permission group at any of the three handled risk levels.
         if (items.isEmpty())
         {
            items.add(SecurityDashboardItem.makeOk(TYPE,
               "securityDashboard.noModulePermissionGroup.summary", DESCRIPTION_KEY));
         }
      }
      else
      {
         // Logged on every call that finds the manager missing, not only once.
         LOGGER.warning("Failed to retrieve requested module permissions, DefaultModulesFileManager is unavailable.");
         items.add(dashboardItemBuilder.makeInfo("securityDashboard.modulePermissionGroup.unableToRetrieve.summary",
            DESCRIPTION_KEY));
      }

      return items;
   }
   //endregion

   private static void fetchPermissionGroupRiskLevels(Set<String> severePermissionGroupModules,
                                           Set<String> okSeverePermissionGroupModuleSet,
                                           Set<String> moderatePermissionGroupModules,
                                           Set<String> okModeratePermissionGroupModuleSet,
                                           Set<String> mildPermissionGroupModules,
                                           Set<String> okMildPermissionGroupModulesSet,
                                           Set<String> trustedModules,
                                           DefaultModulesFileManager modulesFileManager)
   {
      // Every module file in the returned set is visited. Only those reporting Niagara permissions
      // are loaded and examined.
      DefaultModulesFileManager.ModuleFileSet modules = modulesFileManager.init(false);

      for (ManagedModuleFile module: modules)
      {
         // Modules without Niagara permissions are neither loaded nor added to any set.
         if (module.hasNiagaraPermissions())
         {
            // The module is loaded before its code source is resolved and its permission groups
            // are looked up.
            Sys.loadModule(module.getModuleName());

            String moduleUrl;
            try
            {
               // The canonical code source of the module's jar path is the key used for the
               // permission group lookup. On an IOException the module is skipped silently and
               // appears in no set, so it produces neither a warning nor an ok.
               moduleUrl = NiagaraPolicyUtil.canonicalizeCodeSource(module.getFile().getPath());
            }
            catch (IOException e)
            {
               continue;
            }

            // doPrivileged makes the lookup run under this class's own protection domain, so
            // callers further up the stack do not need the permissions it requires.
            Set<NiagaraPermissionGroup> groups = AccessController.doPrivileged((PrivilegedAction<Set<NiagaraPermissionGroup>>)() ->
                  NiagaraPolicyUtil.getAllPermissionGroups(moduleUrl));

            // The part name is both the key checked against trustedModules and the name shown in
            // summaries, so the status map must use the same naming for trust to match.
            String modulePartName = module.getModulePartName();

            for (NiagaraPermissionGroup group : groups)
            {
               // A risk level not matched by one of these three cases puts the module in no set.
               switch (group.getRiskLevel())
               {
                  case SEVERE:
                     if (trustedModules.contains(modulePartName))
                     {
                        okSeverePermissionGroupModuleSet.add(modulePartName);
                     }
                     else
                     {
                        severePermissionGroupModules.add(modulePartName);
                     }
                     break;
                  case MODERATE:
                     if (trustedModules.contains(modulePartName))
                     {
                        okModeratePermissionGroupModuleSet.add(modulePartName);
                     }
                     else
                     {
                        moderatePermissionGroupModules.add(modulePartName);
                     }
                     break;
                  case MILD:
                     if (trustedModules.contains(modulePartName))
                     {
                        okMildPermissionGroupModulesSet.add(modulePartName);
                     }
                     else
                     {
                        mildPermissionGroupModules.add(modulePartName);
                     }
                     break;
               }
            }
         }
      }
   }

   //region Private Members
   private SecurityDashboardItemBuilder dashboardItemBuilder;

   /**
    * Supplies the signature-status map. It is final and shared by every dashboard request on this
    * instance.
    */
   private final ModuleSecurityInfoProvider securityInfoProvider;

   public static final Type TYPE = Sys.loadType(BSecurityDashboardModulePermissions.class);

   /**
    * Lexicon keys for the six summaries. Each is formatted with the matching set's module list.
    */
   private static final String SEVERE_PERMISSIONS_SUMMARY      = "securityDashboard.severeModulePermissionGroup.summary";
   private static final String MODERATE_PERMISSIONS_SUMMARY    = "securityDashboard.moderateModulePermissionGroup.summary";
   private static final String MILD_PERMISSIONS_SUMMARY        = "securityDashboard.mildModulePermissionGroup.summary";
   private static final String OK_SEVERE_PERMISSIONS_SUMMARY   = "securityDashboard.okSevereModulePermissionGroup.summary";
   private static final String OK_MODERATE_PERMISSIONS_SUMMARY = "securityDashboard.okModerateModulePermissionGroup.summary";
   private static final String OK_MILD_PERMISSIONS_SUMMARY     = "securityDashboard.okMildModulePermissionGroup.summary";
   /**
    * Every item this provider makes, including the fallback ok and info items, uses this one
    * description key.
    */
   private static final String DESCRIPTION_KEY                 = "securityDashboard.modulePermissionGroup.description";

   /**
    * Shares the "securityDashboard" logger name with the other dashboard classes.
    */
   protected static final Logger LOGGER = Logger.getLogger("securityDashboard");
   //endregion
}
