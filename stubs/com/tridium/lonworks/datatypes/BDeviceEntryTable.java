/* Stand-in for the LON driver's device discovery table: the discovered entries, kept as dynamic properties. */
package com.tridium.lonworks.datatypes;

import javax.baja.sys.*;

public class BDeviceEntryTable
  extends BComponent
{
  public BDeviceEntry[] getDeviceEntries() { return getChildren(BDeviceEntry.class); }
  public void addEntry(BDeviceEntry e) { add("entry?", e); }
  public void removeEntry(BDeviceEntry e) { if (e.getParent() == this) remove(e); }
  public void clearEntries() { removeAll(); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDeviceEntryTable.class);
}
