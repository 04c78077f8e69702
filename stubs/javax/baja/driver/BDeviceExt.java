/*
 * Stand-in for the host's device extension: a component under a device that serves it.
 */
package javax.baja.driver;

import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class BDeviceExt
  extends BComponent
{
  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDeviceExt.class);

  public BDevice getDevice() { return (BDevice)getParent(); }
}
