/* Stand-in for the host's servlet view type: registered so that agents can be looked up on it. */
package javax.baja.web;

import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class BServletView
  extends BComponent
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BServletView.class);
}
