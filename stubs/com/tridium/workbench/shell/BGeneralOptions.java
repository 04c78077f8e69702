/* Stand-in for the host's general options of the desktop tool: the font size (setting baja.wb.fontSize, normal or large). */
package com.tridium.workbench.shell;

import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BGeneralOptions
  extends BComponent
{
  public static BGeneralOptions make() { return new BGeneralOptions(); }
  public BFontSize getFontSize() { return "large".equals(System.getProperty("baja.wb.fontSize")) ? BFontSize.large : BFontSize.normal; }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BGeneralOptions.class);
}
