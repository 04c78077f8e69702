/* Stand-in for the host's font size option. */
package com.tridium.workbench.shell;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Two sizes: normal (0, the default) and large (1).
 */
public final class BFontSize
  extends BFrozenEnum
{
  public static final int NORMAL = 0;
  public static final int LARGE = 1;
  public static final BFontSize normal = new BFontSize(NORMAL);
  public static final BFontSize large = new BFontSize(LARGE);

  private BFontSize(int ordinal) { super(ordinal); }

  public static final BFontSize DEFAULT = normal;

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BFontSize.class);
}
