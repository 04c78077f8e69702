/* Stand-in for the host's virtual component space: components made on demand under a virtual gateway. */
package javax.baja.virtual;

import javax.baja.space.BComponentSpace;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BVirtualComponentSpace
  extends BComponentSpace
{
  public BVirtualComponentSpace(BComponent gateway)
  {
    super(gateway);
    this.gateway = gateway;
  }

  public BComponent getVirtualGateway() { return gateway; }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BVirtualComponentSpace.class);

  private final BComponent gateway;
}
