package com.tridium.lonworks.ui.router;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.workbench.mgr.BMgrTable;

/**
 * BLonRtrMgrTable is the router manager's table over the LonRouterModel.
 */
public class BLonRtrMgrTable
    extends BMgrTable
{
    BLonRtrMgrTable(BLonRouterManager.LonRouterModel model)
    {
        super(model);
    }

    public Type getType() { return TYPE; }
    public static final Type TYPE = Sys.loadType(BLonRtrMgrTable.class);
}
