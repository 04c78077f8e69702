/* Stand-in for the host's button style. */
package javax.baja.ui.enums;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BButtonStyle
  extends BFrozenEnum
{
  public static final int NORMAL = 0;
  public static final int TOOLBAR = 1;

  public static final BButtonStyle normal = new BButtonStyle(NORMAL);
  public static final BButtonStyle toolBar = new BButtonStyle(TOOLBAR);

  private BButtonStyle(int ordinal) { super(ordinal); }

  public static final BButtonStyle DEFAULT = normal;

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BButtonStyle.class);
}
