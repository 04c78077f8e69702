/* Stand-in for the host's descriptor device extension: a device extension that holds descriptors. */
package javax.baja.driver.util;

import javax.baja.driver.BDeviceExt;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class BDescriptorDeviceExt
  extends BDeviceExt
{
  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDescriptorDeviceExt.class);
}
