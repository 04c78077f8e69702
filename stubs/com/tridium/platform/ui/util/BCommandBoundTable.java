/* Stand-in for the host's table whose selection enables its bound commands. */
package com.tridium.platform.ui.util;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.table.BTable;
import javax.baja.ui.table.TableModel;

public class BCommandBoundTable
  extends BTable
{
  public BCommandBoundTable(TableModel model, CommandBindings.TableController controller)
  {
    super(model);
    this.controller = controller;
  }

  public CommandBindings.TableController getController() { return controller; }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BCommandBoundTable.class);

  private final CommandBindings.TableController controller;
}
