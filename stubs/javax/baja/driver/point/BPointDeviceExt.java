/*
 * Stand-in for the host's point device extension: the device's folder of proxy points, naming the
 * device, proxy extension and point folder types its driver uses.
 */
package javax.baja.driver.point;

import javax.baja.driver.BDeviceExt;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class BPointDeviceExt
  extends BDeviceExt
{
  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BPointDeviceExt.class);

  public abstract Type getDeviceType();
  public abstract Type getProxyExtType();
  public abstract Type getPointFolderType();
}
