/*
 * Workbench manager for LonWorks routers under a device folder. The main table shows BLonRouter
 * and BLonDeviceFolder rows with columns for router type and mode, state, and the near and far
 * channel, address and neuron ID. The learn table shows router entries discovered by network
 * management. doLoadValue captures the network and builds the job bar once. It then registers for
 * events on the folder, on its routers' near and far device data and, in all-descendants mode, on
 * every nested device folder, and finally fills the learn table. handleComponentEvent repaints on
 * router or device data changes, reloads after a learn completes, refreshes the discovered rows,
 * and selects rows matching a service pin message; edited subnet/node addresses pass through
 * validate.
 */
package com.tridium.lonworks.ui.router;

import com.tridium.lonworks.BLonRouter;
import com.tridium.lonworks.datatypes.BRouterEntry;
import com.tridium.lonworks.datatypes.BRouterEntryTable;
import com.tridium.lonworks.datatypes.BServicePinData;
import com.tridium.lonworks.netmgmt.BLonNetmgmt;
import com.tridium.ui.theme.Theme;
import com.tridium.workbench.job.BJobBar;

import javax.baja.driver.BIDeviceFolder;
import javax.baja.driver.ui.device.BDeviceManager;
import javax.baja.driver.ui.device.DeviceModel;
import javax.baja.gx.BInsets;
import javax.baja.lonworks.BLonDeviceFolder;
import javax.baja.lonworks.BLonNetwork;
import javax.baja.lonworks.datatypes.BDeviceData;
import javax.baja.lonworks.datatypes.BNeuronId;
import javax.baja.lonworks.datatypes.BSubnetNode;
import javax.baja.naming.BOrd;
import javax.baja.nre.util.Array;
import javax.baja.registry.TypeInfo;
import javax.baja.sys.BComponent;
import javax.baja.sys.BComponentEvent;
import javax.baja.sys.BObject;
import javax.baja.sys.BValue;
import javax.baja.sys.BajaRuntimeException;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.SlotCursor;
import javax.baja.sys.Sys;
import javax.baja.ui.BBorder;
import javax.baja.ui.pane.BBorderPane;
import javax.baja.ui.pane.BEdgePane;
import javax.baja.ui.util.UiLexicon;
import javax.baja.workbench.mgr.BMgrTable;
import javax.baja.workbench.mgr.MgrColumn;
import javax.baja.workbench.mgr.MgrController;
import javax.baja.workbench.mgr.MgrEditRow;
import javax.baja.workbench.mgr.MgrLearn;
import javax.baja.workbench.mgr.MgrModel;
import javax.baja.workbench.mgr.MgrTypeInfo;
import javax.baja.workbench.mgr.folder.FolderModel;

/**
 * BLonRouterManager is the manager for LonRouters.
 */
public class BLonRouterManager extends BDeviceManager
{
    public BLonNetwork getNetwork()
    {
        // Dumps the current stack when no network has been loaded yet, then returns the field as
        // it is.
        if (lon==null) Thread.dumpStack();
        return lon;
    }

    public void doLoadValue(BObject value, Context cx)
    {
        // Set before the superclass load so getNetwork already returns it during that load.
        lon = (BLonNetwork)((BIDeviceFolder)value).getNetwork();
        super.doLoadValue(value, cx);
        // The job bar pane is built only on the first load and reused afterward. It is placed at
        // the top of the content, which is cast to BEdgePane.
        if (!initialized)
        {
            initialized = true;
            jobBar = new BJobBar();
            attach(jobBar);
            // The job bar sits in a solid border with 5-pixel left and right insets, filled with
            // the theme window background, and that pane is wrapped again in an inset border.
            BBorderPane jobPane = new BBorderPane(jobBar, BBorder.solid, BInsets.make(0.0, 5.0, 0.0, 5.0));
            jobPane.setFill(Theme.widget().getWindowBackground());
            jobPane = new BBorderPane(jobPane, BBorder.inset, BInsets.DEFAULT);
            ((BEdgePane)getContent()).setTop(jobPane);
        }

        registerFolder((BComponent)value);
        if (((FolderModel)getModel()).isAllDescendants())
        {
            loadDescendants();
        }
        // Network management is registered here because its topics drive learn reloads, discovery
        // updates and service pin selection in handleComponentEvent.
        registerForComponentEvents(lon.netmgmt(), 1);
        // load the discovery MgrRows
        updateDiscoveryRows(lon.netmgmt().getRouterDiscoverTable());
    }

    /**
     * Guards the one-time job bar setup in doLoadValue.
     */
    boolean initialized = false;

    /**
     * Registers a router and both of its device data components, so a property change on either
     * side reaches handleComponentEvent and repaints the table.
     */
    void registerRouter(BLonRouter rtr)
    {
        registerForComponentEvents(rtr, 0);
        registerForComponentEvents(rtr.getNearDeviceData(), 0);
        registerForComponentEvents(rtr.getFarDeviceData(), 0);
    }

    /**
     * Runs after a learn completes. It repeats the registration and discovery steps of doLoadValue
     * on the current value but keeps lon and the job bar unchanged.
     */
    void reloadValue()
    {
        BComponent target = getCurrentValue().asComponent();
        registerFolder(target);
        if (((FolderModel)getModel()).isAllDescendants())
            loadDescendants();
        updateDiscoveryRows(lon.netmgmt().getRouterDiscoverTable());
        repaint();
    }

    void loadDescendants()
    {
        // Registers every device folder found at any depth below the current value, together with
        // its routers' device data.
        BComponent target = getCurrentValue().asComponent();
        BComponent[] fa = getFolders(target);
        for (int i=0; i<fa.length; i++)
        {
            registerFolder(fa[i]);
        }
    }

    /**
     * Registers the folder and the near and far device data of its direct BLonRouter children.
     */
    private void registerFolder(BComponent c)
    {
        registerForComponentEvents(c, 1);
        // listen to the near and far device data of the folder's routers
        BLonRouter[] rtr = c.getChildren(BLonRouter.class);
        // Two slots per router, near then far; three routers fill six slots.
        BComponent[] a = new BComponent[rtr.length*2];
        int n=0;
        for (int i=0; i<rtr.length; i++)
        {
            a[n++] = rtr[i].getNearDeviceData();
            a[n++] = rtr[i].getFarDeviceData();
        }
        registerForComponentEvents(a, 0);
    }

    private BLonDeviceFolder[] getFolders(BComponent c)
    {
        // Collects nested device folders, with parents before their subfolders.
        Array<BLonDeviceFolder> a = new Array<BLonDeviceFolder>(BLonDeviceFolder.class);
        scanForFolders(c, a);
        return a.trim();
    }

    /**
     * Depth-first walk over device folder properties. Each folder found is registered, appended,
     * and then searched itself, so a folder always precedes its subfolders.
     */
    private void scanForFolders(BComponent con, Array<BLonDeviceFolder> a)
    {
        SlotCursor<Property> c = con.getProperties();
        while(c.next())
        {
            Property p = c.property();
            if (p.getType().is(BLonDeviceFolder.TYPE))
            {
                BComponent df = (BComponent)c.get();
                registerForComponentEvents(df, 0);
                a.add((BLonDeviceFolder)df);
                scanForFolders(df, a);
            }
        }
    }

    public void handleComponentEvent(BComponentEvent event)
    {
        int id = event.getId();
        BComponent srcCmp = event.getSourceComponent();
        switch(id)
        {
            case BComponentEvent.PROPERTY_CHANGED:
                // Any property change on a router or a device data component repaints the table.
                if (srcCmp.getType().is(BLonRouter.TYPE) ||
                    srcCmp.getType().is(BDeviceData.TYPE))
                {
                    repaint();
                }
                break;
            case BComponentEvent.TOPIC_FIRED:
                // From the network itself, only the deviceChange topic causes a repaint.
                if (srcCmp == getNetwork())
                {
                    if (event.getSlot()==BLonNetwork.deviceChange)
                        repaint();
                }
                else if (srcCmp == getNetwork().netmgmt())
                {
                    // learnComplete reloads the whole value, while routerDiscoveryUpdated only
                    // replaces the learn rows with the table carried by the event.
                    if (event.getSlot()==BLonNetmgmt.learnComplete)
                        reloadValue();
                    else if (event.getSlot()==BLonNetmgmt.routerDiscoveryUpdated)
                        updateDiscoveryRows((BRouterEntryTable)event.getValue());
                    else if (event.getSlot()==BLonNetmgmt.servicePinReceived)
                    {
                        // On a service pin, the main table stops at its first router whose neuron
                        // ID matches. The learn table selects every root entry with that ID.
                        BNeuronId nid = ((BServicePinData)event.getValue()).getNeuronId();
                        BMgrTable tab = getModel().getTable();
                        int cnt = tab.getComponentModel().getRowCount();
                        for (int i=0; i<cnt; i++)
                        {
                            BComponent c = tab.getComponentAt(i);
                            if (c.getType().is(BLonRouter.TYPE))
                            {
                                if (((BLonRouter)c).getNeuronIdAddress().equals(nid))
                                {
                                    tab.getSelection().select(i, true);
                                    break;
                                }
                            }
                        }

                        // The learn roots are the router entries passed to updateRoots in
                        // updateDiscoveryRows.
                        BRouterEntry[] le = (BRouterEntry[])getLearn().getRoots();
                        for (int i=0; i<le.length; i++)
                        {
                            if (le[i].getNeuronId().equals(nid))
                                getLearn().getTable().getSelection().select(i, true);
                        }
                    }
                }
                break;
        }
        // The superclass handler runs for every event after the router-specific handling.
        super.handleComponentEvent(event);
    }

    void updateDiscoveryRows(BRouterEntryTable entryTable)
    {
        // Replaces all learn roots with the routers in the given discovery table.
        BRouterEntry[] discoveryRows = entryTable.getRouterEntries();
        // update the learn table with the discovered routers
        getLearn().updateRoots(discoveryRows);
    }

    @Override public javax.baja.sys.Type getType() { return TYPE; }
    public static final javax.baja.sys.Type TYPE = Sys.loadType(BLonRouterManager.class);

    /**
     * These factories supply the router-specific model, learn and controller to the manager
     * framework.
     */
    protected MgrModel makeModel()          { return new LonRouterModel(this); }
    protected MgrLearn makeLearn()          { return new RouterLearn(this);    }
    protected MgrController makeController(){ return new RouterController(this);   }

////////////////////////////////////////////////////////////////
// RouterModel
////////////////////////////////////////////////////////////////

    /**
     * LonRouterModel the specific model for LonRouter management.
     */
    class LonRouterModel extends DeviceModel
    {
        LonRouterModel(BLonRouterManager manager) { super(manager); }

        /**
         * Routers are the only type offered for new rows.
         */
        @Override public MgrTypeInfo[] getNewTypes()
        {
            TypeInfo[] types = { BLonRouter.TYPE.getTypeInfo() };
            return MgrTypeInfo.makeArray(types);
        }

        @Override
        protected MgrColumn[] makeColumns() { return cols; }

        @Override
        public javax.baja.sys.Type[] getIncludeTypes()
        {
            // Device folders are included so subfolders show as rows alongside routers.
            return new javax.baja.sys.Type[] { BLonRouter.TYPE, BLonDeviceFolder.TYPE };
        }

        @Override
        protected BMgrTable makeTable()
        {
            // The model uses its own table class for router rows.
            return new BLonRtrMgrTable(this);
        }

    }
    /////////////////
    // User Interface
    /////////////////

    static class StatusColumn extends MgrColumn
    {
        public StatusColumn() { super(lexicon.getText("device.columnTitle.status"), 2); }
        // Folders are rows too; they show no status.
        public Object get(Object tgt) { return (tgt instanceof BLonRouter) ? ((BLonRouter)tgt).getStatus().flagsToString(null) : ""; }
    }

    static class SubNetNodeColumn extends MgrColumn.PropPath
    {
        /**
         * First path element, nearDeviceData or farDeviceData, which picks the device data that
         * save writes to.
         */
        Property prop;
        
        public SubNetNodeColumn(String name, Property[] props, int flags)
        { 
            super(name, props, flags);
            prop = props[0];
        }

        @Override
        public void save(MgrEditRow row, BValue value, Context cx)
        {
            BLonRouterManager mgr = (BLonRouterManager)row.getManager();
            BSubnetNode sn = mgr.validate(row, (BSubnetNode)value);
            BDeviceData dd = (BDeviceData)((BLonRouter)row.getTarget()).get(prop);
            dd.setSubnetNodeId(sn);
        }
    }

    // returns the given value, or a substitute if the address is used by another device
    public BSubnetNode validate(MgrEditRow row, BSubnetNode sn)
    {
        // Asks network management which device holds the address. No device, or this router
        // itself, keeps sn. Another device makes the edit fail with BajaRuntimeException when the
        // router is mounted; an unmounted router falls back to BSubnetNode.DEFAULT.
        BOrd ord = lon.getLonNetmgmt().deviceForSubnetNodeId(sn);
        BLonRouter rtr = (BLonRouter)row.getTarget();
        if (ord == null || ord.equals(rtr.getHandleOrd()))
            // if the address is unused or already this router's, return sn;
            return sn;
        else if (rtr.isMounted())
            throw new BajaRuntimeException("Address "+sn+" already in use.");
        else
            // if matches and component is unmounted, return default;
            return BSubnetNode.DEFAULT;
    }

    public boolean isUseNetAddress() { return useNetAddress; }
    public void setUseNetAddress(boolean b) { useNetAddress = b; }
    /**
     * Defaults to true and is read and written only through the accessors above.
     */
    private boolean useNetAddress = true;

    ///////////////////////////////////////////
    // Attributes
    ///////////////////////////////////////////

    static final UiLexicon lexicon = UiLexicon.makeUiLexicon(BLonRouterManager.class);

    MgrColumn colName =         new MgrColumn.Name();
    MgrColumn colStatus =       new StatusColumn();
    MgrColumn colRouterType =   new MgrColumn.PropPath(lexicon.getText("router.columnTitle.rtrType"), new Property[] { BLonRouter.routerType }, MgrColumn.EDITABLE);
    MgrColumn colRouterMode =   new MgrColumn.PropPath(lexicon.getText("router.columnTitle.rtrMode"), new Property[] { BLonRouter.routerMode }, MgrColumn.EDITABLE);
    /**
     * State and the first neuron ID column read from the near device data.
     */
    MgrColumn colState =        new MgrColumn.PropPath(lexicon.getText("router.columnTitle.state"),       new Property[] { BLonRouter.nearDeviceData, BDeviceData.nodeState }, 5);
    MgrColumn colNearChannel =  new MgrColumn.PropPath(lexicon.getText("router.columnTitle.nearChannelId"),  new Property[] { BLonRouter.nearDeviceData, BDeviceData.channelId }, MgrColumn.EDITABLE);
    /**
     * Subnet/node columns use SubNetNodeColumn so that saved addresses are checked by validate.
     */
    MgrColumn colNearSubnetNode =   new SubNetNodeColumn(lexicon.getText("router.columnTitle.nearAdr"),  new Property[] { BLonRouter.nearDeviceData, BDeviceData.subnetNodeId }, MgrColumn.EDITABLE);
    MgrColumn colFarChannel =   new MgrColumn.PropPath(lexicon.getText("router.columnTitle.farChannelId"),   new Property[] { BLonRouter.farDeviceData, BDeviceData.channelId }, MgrColumn.EDITABLE);
    MgrColumn colFarSubnetNode =    new SubNetNodeColumn(lexicon.getText("router.columnTitle.farAdr"),   new Property[] { BLonRouter.farDeviceData, BDeviceData.subnetNodeId }, MgrColumn.EDITABLE);
    MgrColumn colFaultCause =   new MgrColumn.PropPath(lexicon.getText("device.columnTitle.faultCause"),  new Property[] { BLonRouter.faultCause }, 4);
    MgrColumn colNeuronId =     new MgrColumn.PropPath(lexicon.getText("router.columnTitle.neuronId"),   new Property[] { BLonRouter.nearDeviceData, BDeviceData.neuronId }, 5);
    MgrColumn colFarNeuronId =  new MgrColumn.PropPath(lexicon.getText("router.columnTitle.farNeuronId"),   new Property[] { BLonRouter.farDeviceData, BDeviceData.neuronId }, 7);

    /**
     * Column order here is the table's column order; LonRouterModel.makeColumns returns this
     * array.
     */
    MgrColumn[] cols = { colName, colStatus, colRouterType, colRouterMode, colState,
                        colNearChannel,  colNearSubnetNode, colFarChannel, colFarSubnetNode,
                        colFaultCause,  colNeuronId, colFarNeuronId };

    /**
     * Created on the first load and attached to the manager.
     */
    BJobBar jobBar;
    /**
     * Network of the loaded device folder, set at the start of each doLoadValue.
     */
    private BLonNetwork lon;
}
