/* Stand-in for the Modbus core driver's data types of an address: coil, discrete input, input register, holding register. */
package com.tridium.modbusCore;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BModbusDataType
  extends BFrozenEnum
{
  public static final int COIL = 0;
  public static final int INPUT = 1;
  public static final int INPUT_REGISTER = 2;
  public static final int HOLDING_REGISTER = 3;

  public static final BModbusDataType coil = new BModbusDataType(COIL);
  public static final BModbusDataType input = new BModbusDataType(INPUT);
  public static final BModbusDataType inputRegister = new BModbusDataType(INPUT_REGISTER);
  public static final BModbusDataType holdingRegister = new BModbusDataType(HOLDING_REGISTER);

  private BModbusDataType(int ordinal) { super(ordinal); }

  public static final BModbusDataType DEFAULT = holdingRegister;

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BModbusDataType.class);
}
