/*
 * Stand-in for the host's writable numeric point: action set writes a value, action auto hands
 * back control (a value with null status).
 */
package javax.baja.control;

import javax.baja.status.BStatus;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.Action;
import javax.baja.sys.BDouble;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BNumericWritable
  extends BNumericPoint
{
  public static final Action set = newAction(0, BDouble.make(0), null);
  public void set(double v) { invoke(set, BDouble.make(v), null); }

  public static final Action auto = newAction(0, null);
  public void auto() { invoke(auto, null, null); }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BNumericWritable.class);

  @Override
  public boolean isWritablePoint() { return true; }

  public void doSet(BDouble v, Context cx) { writeOut(new BStatusNumeric(v.getDouble()), cx); }
  public void doAuto(Context cx) { writeOut(new BStatusNumeric(getOut().getValue(), BStatus.nullStatus), cx); }
}
