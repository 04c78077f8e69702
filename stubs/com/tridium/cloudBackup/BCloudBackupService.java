/* Stand-in for the host's type of the cloud backup service; only its type is needed, so that agents registered on it are found. */
package com.tridium.cloudBackup;

import javax.baja.sys.*;

public class BCloudBackupService
  extends BComponent
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BCloudBackupService.class);
}
