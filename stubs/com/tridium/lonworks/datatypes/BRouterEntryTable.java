/* Stand-in for the LON driver's router discovery table: the discovered entries, kept as dynamic properties. */
package com.tridium.lonworks.datatypes;

import javax.baja.sys.*;

public class BRouterEntryTable
  extends BComponent
{
  public BRouterEntry[] getRouterEntries() { return getChildren(BRouterEntry.class); }
  public void addEntry(BRouterEntry e) { add("entry?", e); }
  public void removeEntry(BRouterEntry e) { if (e.getParent() == this) remove(e); }
  public void clearEntries() { removeAll(); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BRouterEntryTable.class);
}
