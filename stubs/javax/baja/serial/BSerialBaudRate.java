/*
 * Stand-in for the host's serial baud rate enum: each rate's ordinal is the rate itself.
 */
package javax.baja.serial;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BSerialBaudRate
  extends BFrozenEnum
{
  public static final int BAUD300 = 300;
  public static final int BAUD600 = 600;
  public static final int BAUD1200 = 1200;
  public static final int BAUD2400 = 2400;
  public static final int BAUD4800 = 4800;
  public static final int BAUD9600 = 9600;
  public static final int BAUD19200 = 19200;
  public static final int BAUD38400 = 38400;
  public static final int BAUD57600 = 57600;
  public static final int BAUD115200 = 115200;

  public static final BSerialBaudRate baud300 = new BSerialBaudRate(BAUD300);
  public static final BSerialBaudRate baud600 = new BSerialBaudRate(BAUD600);
  public static final BSerialBaudRate baud1200 = new BSerialBaudRate(BAUD1200);
  public static final BSerialBaudRate baud2400 = new BSerialBaudRate(BAUD2400);
  public static final BSerialBaudRate baud4800 = new BSerialBaudRate(BAUD4800);
  public static final BSerialBaudRate baud9600 = new BSerialBaudRate(BAUD9600);
  public static final BSerialBaudRate baud19200 = new BSerialBaudRate(BAUD19200);
  public static final BSerialBaudRate baud38400 = new BSerialBaudRate(BAUD38400);
  public static final BSerialBaudRate baud57600 = new BSerialBaudRate(BAUD57600);
  public static final BSerialBaudRate baud115200 = new BSerialBaudRate(BAUD115200);


  private BSerialBaudRate(int ordinal) { super(ordinal); }

  public static final BSerialBaudRate DEFAULT = baud9600;

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BSerialBaudRate.class);
}
