package com.tridium.cloud.client.backup.ux;

import javax.baja.bajaui.ux.BBajauiJsBuild;
import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.web.js.BJsBuild;

/**
 * Build for the cloud backup module's web views.
 */
@NiagaraType
@NiagaraSingleton
public class BCloudBackupJsBuild extends BJsBuild
{
  /**
   * Singleton instance. It carries the id "cloudBackup", the one minified bundle and BBajauiJsBuild's
   * type as its only dependency.
   */
  public static final BCloudBackupJsBuild INSTANCE = new BCloudBackupJsBuild(
    "cloudBackup",
    new BOrd[] {
      BOrd.make("module://cloudBackup/rc/cloudBackup.built.min.js")
    },
    new Type[] {
      BBajauiJsBuild.TYPE
    }
  );

  private BCloudBackupJsBuild(String id, BOrd[] files, Type[] deps)
  {
    super(id, files, deps);
  }

  @Override
  public Type getType()
  {
    return TYPE;
  }

  public static final Type TYPE = Sys.loadType(BCloudBackupJsBuild.class);
}
