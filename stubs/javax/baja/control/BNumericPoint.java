/*
 * Stand-in for the host's numeric point: a control point whose out value is a BStatusNumeric.
 */
package javax.baja.control;

import javax.baja.status.BStatusNumeric;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BNumericPoint
  extends BControlPoint
{
  public static final Property out = newProperty(Flags.READONLY | Flags.TRANSIENT, new BStatusNumeric(), null);
  public BStatusNumeric getOut() { return (BStatusNumeric)get(out); }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BNumericPoint.class);
}
