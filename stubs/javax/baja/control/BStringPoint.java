/*
 * Stand-in for the host's string point: a control point whose out value is a BStatusString.
 */
package javax.baja.control;

import javax.baja.status.BStatusString;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BStringPoint
  extends BControlPoint
{
  public static final Property out = newProperty(Flags.READONLY | Flags.TRANSIENT, new BStatusString(), null);
  public BStatusString getOut() { return (BStatusString)get(out); }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BStringPoint.class);
}
