/*
 * A LON device manager keeps its table, learn tree and job bar in step with the network's netmgmt.
 * doLoadValue records the network, adds the job bar once, and registers for netmgmt events and for
 * nested folders when all descendants are shown. It then fills the learn roots from the discovery
 * table. handleComponentEvent reloads everything on learnComplete and refreshes the learn roots
 * when the discovery table changes. DeviceLearn copies discovered entries into rows through the
 * manager's DataColumn objects, which read and write parts of each device's BDeviceData.
 */
package com.tridium.lonworks.ui.device;

import com.tridium.lonworks.datatypes.BDeviceEntry;
import com.tridium.lonworks.datatypes.BDeviceEntryTable;
import com.tridium.lonworks.netmgmt.BLonNetmgmt;
import com.tridium.workbench.job.BJobBar;

import javax.baja.driver.BIDeviceFolder;
import javax.baja.driver.ui.device.BDeviceManager;
import javax.baja.driver.ui.device.DeviceModel;
import javax.baja.lonworks.BDynamicDevice;
import javax.baja.lonworks.BLonDevice;
import javax.baja.lonworks.BLonDeviceFolder;
import javax.baja.lonworks.BLonNetwork;
import javax.baja.lonworks.datatypes.BDeviceData;
import javax.baja.lonworks.datatypes.BSubnetNode;
import javax.baja.sys.BComponent;
import javax.baja.sys.BComponentEvent;
import javax.baja.sys.BInteger;
import javax.baja.sys.BObject;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.pane.BBorderPane;
import javax.baja.ui.pane.BEdgePane;
import javax.baja.ui.util.UiLexicon;
import javax.baja.workbench.mgr.MgrColumn;
import javax.baja.workbench.mgr.MgrController;
import javax.baja.workbench.mgr.MgrEditRow;
import javax.baja.workbench.mgr.MgrLearn;
import javax.baja.workbench.mgr.MgrModel;
import javax.baja.workbench.mgr.MgrTypeInfo;
import javax.baja.workbench.mgr.folder.FolderModel;

/**
 * BLonDeviceManager is the manager for LON devices. Its learn table shows the netmgmt's device
 * discovery table, and its commands (in LonDeviceController) run the netmgmt's jobs, shown in the
 * job bar on top.
 */
public class BLonDeviceManager
  extends BDeviceManager
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BLonDeviceManager.class);

  protected MgrModel makeModel()
  {
    return new LonDeviceModel(this);
  }

  protected MgrLearn makeLearn()
  {
    return new DeviceLearn(this);
  }

  protected MgrController makeController()
  {
    return new LonDeviceController(this);
  }

  /**
   * Returns the LON network of the loaded value, or null before the first load.
   */
  public BLonNetwork getNetwork()
  {
    return lon;
  }

  public void doLoadValue(BObject value, Context cx)
  {
    // The network is taken first, because the default load updates the commands from it.
    lon = (BLonNetwork)((BIDeviceFolder)value).getNetwork();
    super.doLoadValue(value, cx);
    // The job bar is built and attached only on the first load; later loads keep the same bar at
    // the top of the content.
    if (jobBar == null)
    {
      jobBar = new BJobBar();
      attach(jobBar);
      ((BEdgePane)getContent()).setTop(new BBorderPane(jobBar));
    }
    // When the model shows all descendants, nested device folders are registered as well, so
    // changes below the shown folder reach this manager.
    if (((FolderModel)getModel()).isAllDescendants())
    {
      loadDescendants();
    }
    // Netmgmt events deliver learn completion, discovery table changes and service pins.
    registerForComponentEvents(lon.netmgmt(), 1);
    // The learn roots are filled at once from the current table rather than waiting for its next
    // change.
    updateDiscoveryRows(lon.netmgmt().getDeviceDiscoverTable());
  }

  public void handleComponentEvent(BComponentEvent event)
  {
    BComponent src = event.getSourceComponent();
    // Events that arrive before the first load skip the LON handling, because the network is still
    // null.
    if (lon != null)
    {
      BLonNetmgmt net = lon.netmgmt();
      // A fired learnComplete topic on the netmgmt triggers a full reload of the rows and the
      // discovery rows.
      if (src == net && event.getId() == BComponentEvent.TOPIC_FIRED && event.getSlot() == BLonNetmgmt.learnComplete)
      {
        reloadValue();
      }
      else if (src == net.getDeviceDiscoverTable() && event.getId() != BComponentEvent.PROPERTY_CHANGED)
      {
        updateDiscoveryRows(net.getDeviceDiscoverTable());
      }
    }
    // The default handling runs for every event, including after a reload.
    super.handleComponentEvent(event);
  }

  /**
   * Runs when a learn completes: the shown folder, and its descendants when all of them are shown,
   * are listened to again, and the rows and discovery rows are reloaded.
   */
  void reloadValue()
  {
    BComponent target = getCurrentValue().asComponent();
    registerForComponentEvents(target, 1);
    if (((FolderModel)getModel()).isAllDescendants())
    {
      loadDescendants();
    }
    getModel().getTable().reload();
    // This dereferences lon without a check, so reloadValue needs a prior doLoadValue.
    updateDiscoveryRows(lon.netmgmt().getDeviceDiscoverTable());
    repaint();
  }

  /**
   * Listens to every device folder below the shown component.
   */
  void loadDescendants()
  {
    registerFolders(getCurrentValue().asComponent());
  }

  private void registerFolders(BComponent c)
  {
    // Only BLonDeviceFolder children are visited and recursed into, depth first; other children,
    // such as devices, are not searched for folders below them.
    BLonDeviceFolder[] folders = c.getChildren(BLonDeviceFolder.class);
    for (int i = 0; i < folders.length; i++)
    {
      registerForComponentEvents(folders[i], 1);
      registerFolders(folders[i]);
    }
  }

  /**
   * Replaces the learn roots with the table's current entries.
   */
  void updateDiscoveryRows(BDeviceEntryTable entryTable)
  {
    getLearn().updateRoots(entryTable.getDeviceEntries());
  }

  BJobBar getJobBar() { return jobBar; }

  /**
   * useNetAddress starts true, so toRow takes the discovered address for mounted devices too until
   * this is turned off.
   */
  public boolean isUseNetAddress() { return useNetAddress; }
  public void setUseNetAddress(boolean b) { useNetAddress = b; }

////////////////////////////////////////////////////////////////
// Model and learn
////////////////////////////////////////////////////////////////

  class LonDeviceModel
    extends DeviceModel
  {
    LonDeviceModel(BLonDeviceManager manager)
    {
      super(manager);
    }

    /**
     * The model shares the manager's cols, which are the same column objects that toRow fills
     * cells for.
     */
    protected MgrColumn[] makeColumns() { return cols; }

    public Type[] getIncludeTypes()
    {
      // Folder rows appear alongside devices; DataColumn shows nothing for them.
      return new Type[] { BLonDevice.TYPE, BLonDeviceFolder.TYPE };
    }

    public MgrTypeInfo[] getNewTypes()
    {
      // New rows, and learned rows through toTypes, are always BDynamicDevice, whatever was
      // discovered.
      return MgrTypeInfo.makeArray(BDynamicDevice.TYPE);
    }
  }

  class DeviceLearn
    extends MgrLearn
  {
    DeviceLearn(BLonDeviceManager manager)
    {
      super(manager);
    }

    protected MgrColumn[] makeColumns()
    {
      // The learn columns read BDeviceEntry properties directly, with flags 0 rather than
      // EDITABLE.
      return new MgrColumn[]
      {
        new MgrColumn.Prop(lexicon.getText("device.columnTitle.name"), BDeviceEntry.devName, 0),
        new MgrColumn.Prop(lexicon.getText("device.columnTitle.state"), BDeviceEntry.state, 0),
        new MgrColumn.Prop(lexicon.getText("device.columnTitle.subnet"), BDeviceEntry.subnet, 0),
        new MgrColumn.Prop(lexicon.getText("device.columnTitle.node"), BDeviceEntry.node, 0),
        new MgrColumn.Prop(lexicon.getText("device.columnTitle.neuronId"), BDeviceEntry.neuronId, 0),
        new MgrColumn.Prop(lexicon.getText("device.columnTitle.programId"), BDeviceEntry.programId, 0)
      };
    }

    public MgrTypeInfo[] toTypes(Object discovery)
    {
      return MgrTypeInfo.makeArray(BDynamicDevice.TYPE);
    }

    /**
     * Fills the row from the discovered entry. A new device, and any device when the network
     * address is chosen, takes the discovered subnet and node; otherwise the database address
     * stays.
     */
    public void toRow(Object discovery, MgrEditRow row)
    {
      BDeviceEntry entry = (BDeviceEntry)discovery;
      BLonDevice dev = (BLonDevice)row.getTarget();
      BSubnetNode address = dev.getDeviceData().getSubnetNodeId();
      // Suppose a mounted device is at subnet 1, node 5 and is discovered at 2/7: with
      // useNetAddress false the row keeps 1/5, and with it true the row shows 2/7. An unmounted
      // device always gets 2/7.
      if (isUseNetAddress() || !dev.isMounted())
      {
        address = BSubnetNode.make(entry.getSubnet(), entry.getNode());
      }
      // An empty discovered name falls back to LonDevice as the default name.
      if (entry.getDevName().length() > 0)
      {
        row.setDefaultName(entry.getDevName());
      }
      else
      {
        row.setDefaultName("LonDevice");
      }
      row.setCell(colSubnet, BInteger.make(address.getSubnet()));
      row.setCell(colNode, BInteger.make(address.getNode()));
      // The channel id, work domain, program id, state and neuron id always come from the
      // discovered entry.
      row.setCell(colChannelId, BInteger.make(entry.getChannelId()));
      row.setCell(colWorkDomain, BInteger.make(entry.getWorkDomain()));
      row.setCell(colProgramId, entry.getProgramId());
      row.setCell(colState, entry.getState());
      row.setCell(colNeuronId, entry.getNeuronId());
    }

    public boolean isExisting(Object discovery, BComponent component)
    {
      if (!(component instanceof BLonDevice))
      {
        return false;
      }
      BDeviceData dd = ((BLonDevice)component).getDeviceData();
      // A zero neuron id never matches, so a device without one is never counted as existing;
      // otherwise the neuron ids must be equal.
      return !dd.getNeuronId().isZero() && dd.getNeuronId().equals(((BDeviceEntry)discovery).getNeuronId());
    }
  }

////////////////////////////////////////////////////////////////
// Columns
////////////////////////////////////////////////////////////////

  /**
   * A column of the device data. Folder rows show nothing. The subnet and node columns read and
   * write their part of the subnet/node address.
   */
  static class DataColumn
    extends MgrColumn
  {
    DataColumn(String key, Property prop, int part, int flags)
    {
      super(lexicon.getText(key), flags);
      this.prop = prop;
      this.part = part;
    }

    public Object get(Object row)
    {
      if (!(row instanceof BLonDevice))
      {
        return null;
      }
      BValue v = ((BLonDevice)row).getDeviceData().get(prop);
      // For the SUBNET and NODE parts the property holds a BSubnetNode; with subnet 3 and node 12,
      // the subnet column shows 3 and the node column shows 12.
      if (part == SUBNET)
      {
        return BInteger.make(((BSubnetNode)v).getSubnet());
      }
      if (part == NODE)
      {
        return BInteger.make(((BSubnetNode)v).getNode());
      }
      return v;
    }

    public void save(MgrEditRow row, BValue value, Context cx)
    {
      BDeviceData dd = ((BLonDevice)row.getTarget()).getDeviceData();
      BSubnetNode sn = dd.getSubnetNodeId();
      // The whole address is rebuilt, keeping the other part from the current data: setting the
      // node to 20 on 3/12 stores 3/20 into subnetNodeId.
      if (part == SUBNET)
      {
        value = BSubnetNode.make(((BInteger)value).getInt(), sn.getNode());
      }
      else if (part == NODE)
      {
        value = BSubnetNode.make(sn.getSubnet(), ((BInteger)value).getInt());
      }
      dd.set(prop, value, cx);
    }

    /**
     * WHOLE passes the property value through unchanged on both get and save.
     */
    static final int WHOLE = 0;
    static final int SUBNET = 1;
    static final int NODE = 2;

    private final Property prop;
    private final int part;
  }

  /**
   * The work domain is only shown for discovered entries; the database keeps none.
   */
  static class DomainColumn
    extends MgrColumn
  {
    DomainColumn()
    {
      // The flags are 0, unlike the EDITABLE data columns; toRow fills this column's cell from the
      // discovered entry.
      super(lexicon.getText("device.columnTitle.workDomain"), 0);
    }
  }

////////////////////////////////////////////////////////////////
// Attributes
////////////////////////////////////////////////////////////////

  static final UiLexicon lexicon = UiLexicon.makeUiLexicon(BLonDeviceManager.class);

  MgrColumn colName = new MgrColumn.Name();
  /**
   * The subnet and node columns both bind subnetNodeId and differ only in the part they read and
   * write.
   */
  MgrColumn colSubnet = new DataColumn("device.columnTitle.subnet", BDeviceData.subnetNodeId, DataColumn.SUBNET, MgrColumn.EDITABLE);
  MgrColumn colNode = new DataColumn("device.columnTitle.node", BDeviceData.subnetNodeId, DataColumn.NODE, MgrColumn.EDITABLE);
  MgrColumn colChannelId = new DataColumn("device.columnTitle.channelId", BDeviceData.channelId, DataColumn.WHOLE, MgrColumn.EDITABLE);
  MgrColumn colWorkDomain = new DomainColumn();
  MgrColumn colProgramId = new DataColumn("device.columnTitle.programId", BDeviceData.programId, DataColumn.WHOLE, MgrColumn.EDITABLE);
  MgrColumn colState = new DataColumn("device.columnTitle.state", BDeviceData.nodeState, DataColumn.WHOLE, 0);
  MgrColumn colNeuronId = new DataColumn("device.columnTitle.neuronId", BDeviceData.neuronId, DataColumn.WHOLE, MgrColumn.EDITABLE);

  /**
   * This order is the table's column order.
   */
  MgrColumn[] cols = { colName, colSubnet, colNode, colNeuronId, colProgramId, colState, colChannelId, colWorkDomain };

  /**
   * This stays null until the first doLoadValue, and getNetwork returns it as it stands.
   */
  private BLonNetwork lon;
  /**
   * This is created on the first load and then reused.
   */
  private BJobBar jobBar;
  private boolean useNetAddress = true;
}
