/*
 * Stand-in for the host's writable boolean point: action set writes a value, action auto hands
 * back control (a value with null status).
 */
package javax.baja.control;

import javax.baja.status.BStatus;
import javax.baja.status.BStatusBoolean;
import javax.baja.sys.Action;
import javax.baja.sys.BBoolean;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BBooleanWritable
  extends BBooleanPoint
{
  public static final Action set = newAction(0, BBoolean.FALSE, null);
  public void set(boolean v) { invoke(set, BBoolean.make(v), null); }

  public static final Action auto = newAction(0, null);

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BBooleanWritable.class);

  @Override
  public boolean isWritablePoint() { return true; }

  public void doSet(BBoolean v, Context cx) { writeOut(new BStatusBoolean(v.getBoolean()), cx); }
  public void doAuto(Context cx) { writeOut(new BStatusBoolean(getOut().getValue(), BStatus.nullStatus), cx); }
}
