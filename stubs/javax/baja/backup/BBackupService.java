/* Stand-in for the host's backup service (backup:BackupService): the directories and files a backup leaves out. */
package javax.baja.backup;

import javax.baja.naming.BOrdList;
import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BBackupService
  extends BComponent
{
  public static final Property excludeDirectories = newProperty(0, BOrdList.NULL, null);
  public static final Property offlineExcludeDirectories = newProperty(0, BOrdList.NULL, null);
  public static final Property excludeFiles = newProperty(0, "", null);
  public static final Property offlineExcludeFiles = newProperty(0, "", null);

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BBackupService.class);
}
