/* Stand-in for the host's status Enum: a BEnum value with a status. */
package javax.baja.status;

import javax.baja.sys.*;

public class BStatusEnum
  extends BStatusValue
{
  public BStatusEnum() { }
  public BStatusEnum(BEnum v) { setValue(v); }
  public BStatusEnum(BEnum v, BStatus s) { setValue(v); setStatus(s); }

  public static final Property value = newProperty(0, BDynamicEnum.DEFAULT, null);
  public BEnum getValue() { return (BEnum)get(value); }
  public BEnum getEnum() { return getValue(); }
  public void setValue(BEnum v) { set(value, (BValue)v, null); }

  public Property getValueProperty() { return value; }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BStatusEnum.class);
}
