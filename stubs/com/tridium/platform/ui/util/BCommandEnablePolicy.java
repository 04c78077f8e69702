/* Stand-in for the host's command enable policy: when a bound command is enabled by a table's selection. */
package com.tridium.platform.ui.util;

import javax.baja.ui.table.BTable;

public enum BCommandEnablePolicy
{
  always,
  singleSelection;

  public boolean isEnabled(BTable table) { return this == always || table.getSelection().getRow() >= 0; }
}
