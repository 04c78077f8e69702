package com.tridium.lonworks.ui.router;

import com.tridium.lonworks.BLonRouter;
import com.tridium.lonworks.datatypes.BRouterEntry;

import javax.baja.sys.BComponent;
import javax.baja.ui.util.UiLexicon;
import javax.baja.workbench.mgr.MgrColumn;
import javax.baja.workbench.mgr.MgrEditRow;
import javax.baja.workbench.mgr.MgrLearn;
import javax.baja.workbench.mgr.MgrTypeInfo;

/**
 * RouterLearn supports the router manager's learn UI. Its roots are the entries of the netmgmt's
 * router discovery table, set by BLonRouterManager.updateDiscoveryRows.
 */
class RouterLearn
    extends MgrLearn
{
    RouterLearn(BLonRouterManager manager)
    {
        super(manager);
    }

    protected MgrColumn[] makeColumns()
    {
        return new MgrColumn[]
        {
            new MgrColumn.Prop(lex().getText("router.columnTitle.neuronId"), BRouterEntry.neuronId, 0),
            new MgrColumn.Prop(lex().getText("router.columnTitle.nearAdr"), BRouterEntry.nearAddress, 0),
            new MgrColumn.Prop(lex().getText("router.columnTitle.farNeuronId"), BRouterEntry.farNeuronId, 0),
            new MgrColumn.Prop(lex().getText("router.columnTitle.farAdr"), BRouterEntry.farAddress, 0),
            new MgrColumn.Prop(lex().getText("router.columnTitle.rtrType"), BRouterEntry.routerType, 0)
        };
    }

    public MgrTypeInfo[] toTypes(Object discovery)
    {
        return MgrTypeInfo.makeArray(BLonRouter.TYPE);
    }

    /**
     * Fills the row from the discovered router. The near and far addresses are taken for a new
     * router, and for a database router only when the network address is chosen; the address
     * columns validate them when the row is saved.
     */
    public void toRow(Object discovery, MgrEditRow row)
    {
        BRouterEntry entry = (BRouterEntry)discovery;
        BLonRouterManager mgr = (BLonRouterManager)getManager();
        BLonRouter rtr = (BLonRouter)row.getTarget();
        row.setDefaultName("LonRouter");
        if (mgr.isUseNetAddress() || !rtr.isMounted())
        {
            row.setCell(mgr.colNearSubnetNode, entry.getNearAddress());
            row.setCell(mgr.colFarSubnetNode, entry.getFarAddress());
        }
        row.setCell(mgr.colNeuronId, entry.getNeuronId());
        row.setCell(mgr.colFarNeuronId, entry.getFarNeuronId());
    }

    public boolean isExisting(Object discovery, BComponent component)
    {
        if (!(component instanceof BLonRouter))
        {
            return false;
        }
        return ((BLonRouter)component).getNeuronIdAddress().equals(((BRouterEntry)discovery).getNeuronId());
    }

    private static UiLexicon lex()
    {
        return BLonRouterManager.lexicon;
    }
}
