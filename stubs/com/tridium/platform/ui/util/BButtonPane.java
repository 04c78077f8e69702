/*
 * Stand-in for the platform views' button row: a button for each command added; the desktop tool
 * buttons are the refresh and save commands of the view's shell.
 */
package com.tridium.platform.ui.util;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BButton;
import javax.baja.ui.Command;
import javax.baja.ui.pane.BPane;
import javax.baja.workbench.BWbPlugin;
import javax.baja.workbench.BWbShell;

public class BButtonPane
  extends BPane
{
  public void add(Command command, boolean enabled, boolean visible)
  {
    add(null, new BButton(command));
  }

  public void addWorkbenchButtons(BWbPlugin view)
  {
    BWbShell shell = view.getWbShell();
    add(shell.getRefreshCommand(), true, true);
    add(shell.getSaveCommand(), true, true);
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BButtonPane.class);

}
