/* Stand-in for the host's command bindings: commands enabled by a table's selection; the double-click command is taken and not kept. */
package com.tridium.platform.ui.util;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.baja.ui.Command;
import javax.baja.ui.table.BTable;

public class CommandBindings
{
  public static class TableController
  {
    public TableController(CommandBindings bindings) { this.bindings = bindings; }

    public CommandBindings getBindings() { return bindings; }

    private final CommandBindings bindings;
  }

  public void addCommand(Command command, BCommandEnablePolicy policy) { policies.put(command, policy); }
  public void setDoubleClickCommand(Command command) { }

  /** Sets each bound command enabled or not from the table's selection. */
  public void update(BTable table)
  {
    for (Map.Entry<Command, BCommandEnablePolicy> e : policies.entrySet()) e.getKey().setEnabled(e.getValue().isEnabled(table));
  }

  private final Map<Command, BCommandEnablePolicy> policies = new LinkedHashMap<>();
}
