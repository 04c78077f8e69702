/*
 * Drives the LonWorks device manager view: it builds the Lon-specific commands (discover, clear
 * discovery, commission, replace, learn, application download and the two address toggles) beside
 * the inherited manager commands. Most command classes only forward doInvoke to a public do…
 * method, which reads the selected device rows, asks the user through dialogs, builds a parameter
 * object and hands it to the network's netmgmt component. Netmgmt answers with a job ord, which
 * setJob resolves and loads into the manager's job bar. updateCommands enables commands from the
 * current selection, and setUseNetAddress keeps the two address toggles opposite and writes the
 * choice to the manager.
 */
package com.tridium.lonworks.ui.device;

import com.tridium.lonworks.datatypes.BAppDownloadParameter;
import com.tridium.lonworks.datatypes.BCommissionParameter;
import com.tridium.lonworks.datatypes.BDeviceEntry;
import com.tridium.lonworks.datatypes.BDeviceEntryTable;
import com.tridium.lonworks.datatypes.BLearnParameter;
import com.tridium.lonworks.datatypes.BMatchParameter;
import com.tridium.lonworks.netmgmt.BLonCommissionJob;
import com.tridium.lonworks.netmgmt.BLonNetmgmt;
import com.tridium.lonworks.netmgmt.BLonReplaceJob;
import com.tridium.lonworks.ui.BCommReplDialog;
import com.tridium.lonworks.ui.ServicePinMonitor;
import com.tridium.lonworks.ui.tool.BLonXmlOptions;
import com.tridium.lonworks.util.DeviceDef;
import com.tridium.lonworks.util.LonStringUtil;
import com.tridium.lonworks.util.NxeUtil;
import com.tridium.lonworks.util.XLonUtil;
import com.tridium.lonworks.xml.LonXMLReader;
import com.tridium.lonworks.xml.XLonDevice;
import com.tridium.lonworks.xml.XLonInterfaceFile;
import com.tridium.ui.BOptionDialog;

import java.util.ArrayList;

import javax.baja.driver.ui.device.DeviceController;
import javax.baja.file.BIFile;
import javax.baja.gx.BImage;
import javax.baja.job.BJob;
import javax.baja.lonworks.BDynamicDevice;
import javax.baja.lonworks.BLonDevice;
import javax.baja.lonworks.BLonNetwork;
import javax.baja.lonworks.datatypes.BDeviceData;
import javax.baja.lonworks.datatypes.BImportParameters;
import javax.baja.lonworks.datatypes.BNeuronId;
import javax.baja.lonworks.datatypes.BProgramId;
import javax.baja.lonworks.datatypes.BSubnetNode;
import javax.baja.lonworks.enums.BLonNodeState;
import javax.baja.naming.BOrd;
import javax.baja.nre.util.Array;
import javax.baja.status.BStatus;
import javax.baja.sys.BBlob;
import javax.baja.sys.BComponent;
import javax.baja.sys.BInteger;
import javax.baja.sys.BajaRuntimeException;
import javax.baja.sys.Context;
import javax.baja.ui.BCheckBox;
import javax.baja.ui.BDialog;
import javax.baja.ui.BLabel;
import javax.baja.ui.BWidget;
import javax.baja.ui.CommandArtifact;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.pane.BBorderPane;
import javax.baja.ui.pane.BEdgePane;
import javax.baja.ui.pane.BGridPane;
import javax.baja.ui.util.UiLexicon;
import javax.baja.workbench.mgr.MgrController;
import javax.baja.workbench.mgr.MgrEdit;
import javax.baja.workbench.mgr.MgrEditRow;

public class LonDeviceController
  extends DeviceController
{
  /**
   * Command instances are created once in the constructor and shared by makeCommands,
   * makeActionBar and updateCommands, which compares and enables them by identity.
   */
  public final MgrController.MgrCommand lonDiscover;
  public final MgrController.MgrCommand commission;
  public final MgrController.MgrCommand replace;
  public final MgrController.MgrCommand quikLearn;
  public final MgrController.MgrCommand appDownLoad;
  public final MgrController.MgrCommand clearTable;
  public final UseNetAddressToggle useNetAddrToggle;
  public final UseDbAddressToggle useDbAddrToggle;

  /**
   * All commands must exist before setUseNetAddress at the end runs, since it calls doSetSelected
   * on both toggles; calling it earlier would throw a NullPointerException. The flag values are
   * passed through to MgrCommand unchanged: 7 for the job commands, 1 for the toggles and 16 for
   * clearTable.
   */
  LonDeviceController(BLonDeviceManager manager)
  {
    super(manager);
    
    commission =    new Commission(manager);
    replace =       new Replace(manager);
    quikLearn =     new QuikLearn(manager);
    appDownLoad =   new AppDownLoad(manager);
    useNetAddrToggle = new UseNetAddressToggle(manager);
    useDbAddrToggle = new UseDbAddressToggle(manager);
    clearTable =     new ClearTable(manager);
    lonDiscover =   new LonDiscover(manager);
    lonDiscover.setFlags(7);
    commission.setFlags(7);
    replace.setFlags(7);
    quikLearn.setFlags(7);
    appDownLoad.setFlags(7);
    useNetAddrToggle.setFlags(1);
    useDbAddrToggle.setFlags(1);
    clearTable.setFlags(16);
    setUseNetAddress(manager.isUseNetAddress());
    
   }

  /**
   * Mixes inherited commands with the Lon-specific ones; lonDiscover sits right after learnMode
   * and the two toggles before clearTable.
   */
  protected IMgrCommand[] makeCommands()
  {
    return new IMgrCommand[]
    { newFolder,
        allDescendants,
        newCommand,
        edit,
        learnMode,
        lonDiscover,
        cancel,
        add,
        match,
        quickMatch,
        quickAdd,
        templateMode,
        commission,
        replace,
        quikLearn,
        appDownLoad,
        useNetAddrToggle,
        useDbAddrToggle,
        clearTable
    };
  }

  //
  // method to control the command menu items
  //
  public void updateCommands()
  {
    // Only non-device selections are filtered out here; the flags below are then computed from
    // every selected BLonDevice.
    super.updateCommands();
    BLonDevice[] devs = getSelectedDevices();
    boolean sels = devs.length > 0;
    // A disabled netmgmt or network disables the download, commission, replace and learn commands
    // regardless of selection.
    boolean disable = !netmgmt().getEnabled() || !getNetwork().getEnabled();
    boolean local   = false;
    boolean enableDwnLd = true;
    if ( sels ) {
      // The first device's program id is the reference for the manufacturer check; for example,
      // two selected devices with different manufacturer ids turn download off.
      BProgramId pid = devs[0].getDeviceData().getProgramId();
      for (int i = 0; i < devs.length; i++)
      {
        BLonDevice dev = devs[i];
        BDeviceData dd = dev.getDeviceData();
        BStatus     status = dev.getStatus();
        // A down device blocks download only, while a fault or disabled status blocks commission,
        // replace and learn as well.
        if ( status.isDown() )
          enableDwnLd = false;
        if ( status.isFault()|| status.isDisabled() ) {
          enableDwnLd = false;
          disable = true;
        }
        // Download also needs a known neuron id, a non-local device and a device that is not
        // hosted.
        if ( dd.getNeuronId().isZero() || dev.isLocal() || dd.getHosted() ||
          (i>0 && !pid.getMfgId().equals(dd.getProgramId().getMfgId()))) {
          enableDwnLd = false;
        }
        if ( dev.isLocal() ) 
          local = true;
      }

    }
    appDownLoad.setEnabled( !disable && sels && enableDwnLd);
    commission.setEnabled( !disable && sels );
    replace.setEnabled(  !disable && sels && !local);
    // Learn needs no selection, but any local device in the selection turns it off, as it does for
    // replace.
    quikLearn.setEnabled(  !disable && !local);
    // Discovery depends only on the network being enabled, not on netmgmt or the selection.
    lonDiscover.setEnabled( getNetwork().getEnabled() );
  }

  /**
   * Two rows: inherited and discovery commands on top, the Lon job commands in a bordered row
   * below.
   */
  public BWidget makeActionBar()
  {
    IMgrCommand[] cmds = new IMgrCommand[]
    { newFolder,
        newCommand,
        edit,
        learnMode,
        lonDiscover,
        cancel,
        add,
        match
    };
    IMgrCommand[] cmds2 = new IMgrCommand[]
    { commission,
        replace,
        quikLearn,
        appDownLoad
    };
    BEdgePane pane = new BEdgePane();
    pane.setTop(makeActionPane(cmds));
    pane.setCenter(new BBorderPane(makeActionPane(cmds2)));
    return pane;
  }


  /**
   * Only the match command gets a drop-down, holding the two address toggles; every other command
   * gets null.
   */
  public IMgrCommand[] getDropDownCommands( IMgrCommand command )
  {
    if( command == match )
    {
      return new IMgrCommand[] { useNetAddrToggle , useDbAddrToggle };
    }
    return null;
  }
  

  /**
   * Builds a one-row edit on the database device, fills the row from the discovered entry through
   * the manager's learn support, and defers the real work to doMatchCommit when the user commits.
   */
  public CommandArtifact doMatch(final Object discovery, final BComponent database, Context cx)
  throws Exception
  {
    MgrEdit edit =
        new MgrEdit(getManager(), match.getLabel())
      {
        public CommandArtifact commit()
        throws Exception
        {
          return doMatchCommit(discovery, database, this);
        }
      };
    MgrEditRow row = edit.addRow(database);
    ((BLonDeviceManager)getManager()).getLearn().toRow(discovery, row);
    return edit.invoke(cx);
  }

  private CommandArtifact doMatchCommit(Object discovery, BComponent database, 
        MgrEdit edit)
  throws Exception
  {
    // the user may have edited data before hitting Commit.
    BLonDeviceManager mgr = (BLonDeviceManager)getManager();
    // The single row holds the user's possibly edited values, so they are read back from the cells
    // rather than from the discovered entry.
    MgrEditRow row = edit.getRows()[0];
    BLonDevice dbDev = (BLonDevice)database;
    int subnet = ((BInteger)row.getCell(mgr.colSubnet)).getInt();
    int node   = ((BInteger)row.getCell(mgr.colNode)).getInt();
    BProgramId pid = (BProgramId)row.getCell(mgr.colProgramId);
    // Authentication is not an editable column, so it is taken from the discovered entry.
    boolean auth = ((BDeviceEntry)discovery).getAuthenticate();
    BDeviceEntry editEntry  = new BDeviceEntry(row.getName(), (BLonNodeState)row.getCell(mgr.colState), subnet,
         node, (BNeuronId)row.getCell(mgr.colNeuronId),
         pid, ((BInteger)row.getCell(mgr.colChannelId)).getInt(), auth,
         ((BInteger)row.getCell(mgr.colWorkDomain)).getInt());
    // The database device's current address tells netmgmt which device to match; the edited entry
    // supplies the new values.
    BSubnetNode devAdr = dbDev.getDeviceData().getSubnetNodeId();
    BMatchParameter param = new BMatchParameter(devAdr, editEntry);
    // A false answer from match is reported as an address clash, for example "Address 1/12 already
    // in use.", and nothing else changes.
    if( !netmgmt().match(param).getBoolean()) {
      throw new BajaRuntimeException("Address " + subnet + "/" + node +  " already in use.");
    }

    BDeviceEntryTable entryTab = netmgmt().getDeviceDiscoverTable();
    // After a successful match the discovered entry leaves the discovery table so it is no longer
    // offered.
    entryTab.removeEntry((BDeviceEntry)discovery);
    if( dbDev.getType().is(BDynamicDevice.TYPE) )
    {
      BDynamicDevice dynDev = (BDynamicDevice)dbDev;
      dynDev.getDeviceData().setAuthenticate(auth);
      // Only a dynamic device with no XML file yet gets one, from the definition found for the
      // edited program id.
      if (dynDev.getXmlFile() == BOrd.NULL  ) {
        DeviceDef def = new DeviceDef(pid);
        BOrd ord = null;
        if (def.isXml())
          ord = def.getXmlOrd();
        if (ord != null) {
          dynDev.setXmlFile(ord);
          // The program id is saved before the import and written back afterwards unless it is
          // zero.
          BProgramId pi = dynDev.getDeviceData().getProgramId();
          BImportParameters p = new BImportParameters(false, netmgmt().getUseLonObjects());
          dynDev.doImportXml(p, getNetwork().log()); 
          if (!pi.isZero())
            dynDev.getDeviceData().setProgramId(pi);

          // Registers for events on the device data so the manager sees changes to the newly
          // imported device.
          mgr.registerForComponentEvents(dynDev.getDeviceData(), 0);
        }
      }
    }
    mgr.reloadValue();
    return null;
  }


  /**
   * Loads descendants only when the toggle is turned on; the table is reloaded either way.
   */
  public void doAllDescendants(boolean selected)
  {
    if( selected )
      ((BLonDeviceManager)getManager()).loadDescendants();
    ((BLonDeviceManager)getManager()).getModel().getTable().reload();
  }

  class LonDiscover
  extends MgrCommand
  {
    LonDiscover(BWidget owner)
    {
      super(owner, lex(), "commands.discover");
    }

    public CommandArtifact doInvoke()
    throws Exception
    {
      // Discovery switches the manager into learn mode so the discovery table is shown while the
      // job runs.
      learnMode.setSelected(true);
      setJob(netmgmt().discover());
      return null;
    }
  }

  class ClearTable
  extends MgrCommand
  {
    ClearTable(BWidget owner)
    {
      super(owner, lex(), "commands.clearDiscoverTable");
    }
    @Override public CommandArtifact doInvoke()
    throws Exception
    {
      return doClearDiscover();
    }
  }
  /**
   * Clears the netmgmt discovery table and pushes the now empty table to the manager's discovery
   * rows.
   */
  public CommandArtifact doClearDiscover()
  {
    netmgmt().getDeviceDiscoverTable().clearEntries();
    ((BLonDeviceManager)getManager()).updateDiscoveryRows(netmgmt().getDeviceDiscoverTable());
    return null;
  }

  class Commission
  extends MgrCommand
  {
    Commission(BWidget owner)
    {
      super(owner, lex(), "commands.commission");
    }

    public CommandArtifact doInvoke()
    throws Exception
    {
      return doCommission();
    }
  }

  /**
   * One device gets an interactive choice of neuron id; several devices are commissioned by
   * address only.
   */
  public CommandArtifact doCommission()
  {
    BLonNetmgmt net = netmgmt();
    int[] s = getSelectedRows();
    // If the selected rows hold no devices, devs is empty and the multi-device branch runs with an
    // empty address array.
    if( s.length == 0 ) return null;
    BLonDevice[] devs = getSelectedDevices();

    if( devs.length == 1 )
    {
      BLonDevice dev = devs[0];
      BDeviceData dd = dev.getDeviceData();
      int retVal;
      BNeuronId nId;
      // A local device skips the dialog and is commissioned with its own neuron id.
      if( dev.isLocal() ) {
		nId = dd.getNeuronId();
		retVal = BDialog.OK;
      } else {
		BCommReplDialog commReplPane = devicePopup("Commission",dd);
		retVal = commReplPane.getResult();
		nId    = commReplPane.getSelectedNeuronId();
      }
      // OK commissions with the chosen neuron id; SERVICE_PIN commissions by service pin and
      // attaches a monitor for it; any other result does nothing.
      if( retVal == BDialog.OK )
      {
          setJob( net.commissionDevice(
              new BCommissionParameter(dd.getSubnetNodeId(), nId,false)));
      }
      else if (retVal == BCommReplDialog.SERVICE_PIN)
      {
        BLonCommissionJob job = 
          (BLonCommissionJob)setJob( net.commissionDevice(
            new BCommissionParameter(dd.getSubnetNodeId(), true)));
        // The monitor is attached to the manager and given the commission job.
        getManager().attach(new ServicePinMonitor(getManager(), job));
      }
    }
    else {
      // With several devices no neuron ids are passed, only their subnet/node addresses.
      BSubnetNode[] sns = getSubnetNodes(devs);
      setJob( net.commissionDevice(new BCommissionParameter(sns)));
    }
    return null;
  }

  class Replace
  extends MgrCommand
  {
    Replace(BWidget owner)
    {
      super(owner, lex(), "commands.replace");
    }

    public CommandArtifact doInvoke()
    throws Exception
    {
      return doReplace();
    }
  }

  /**
   * Mirrors doCommission but calls replaceDevice, and it has no local-device shortcut;
   * updateCommands disables replace when a local device is selected.
   */
  public CommandArtifact doReplace()
  {
    BLonNetmgmt net = netmgmt();
    int[] s = getSelectedRows();
    if( s.length == 0 ) return null;
    BLonDevice[] devs = getSelectedDevices();

    if( devs.length == 1 )
    {
      BLonDevice dev = devs[0];
      BDeviceData dd = dev.getDeviceData();
      BCommReplDialog commReplPane = devicePopup("Replace", dd);
      int retVal = commReplPane.getResult();
      BNeuronId nId = commReplPane.getSelectedNeuronId();

      // Same result handling as commission: OK uses the chosen neuron id, SERVICE_PIN waits for a
      // service pin.
      if( retVal == BDialog.OK )
	  {
	      setJob( net.replaceDevice(
              new BCommissionParameter(dd.getSubnetNodeId(),nId,false)));
	  }
	  else if (retVal == BCommReplDialog.SERVICE_PIN)
	  {
	    BLonReplaceJob job = 
          (BLonReplaceJob)setJob( net.replaceDevice(
	          new BCommissionParameter(dd.getSubnetNodeId(), true)));
	    getManager().attach(new ServicePinMonitor(getManager(), job));
	  }
    }
    else {
      // Same address collection as getSubnetNodes.
      BSubnetNode[] sns = new BSubnetNode[devs.length];

      for (int i = 0; i < devs.length; i++)
      {
        sns[i] = devs[i].getDeviceData().getSubnetNodeId();
      }
      setJob( net.replaceDevice(new BCommissionParameter(sns)));
    }

    return null;
  }


  class AppDownLoad
  extends MgrCommand
  {
    AppDownLoad(BWidget owner)
    {
      super(owner, lex(), "commands.appDownLoad");
    }

    public CommandArtifact doInvoke()
    throws Exception
    {
      return doAppDownLoad();
    }
  }

  /**
   * Gathers an application image and an optional xif or lnml interface file, checks extensions and
   * program ids, updates the selected devices' data, then starts the download job.
   */
  public CommandArtifact doAppDownLoad()
  {
    BLonNetmgmt net = netmgmt();
    int[] s = getSelectedRows();
    if( s.length == 0 ) return null;
    BLonDevice[] devs = getSelectedDevices();
    try {
      final BAppDownLoadPane app = new BAppDownLoadPane(lex(), opts);
      int retVal = BDialog.open(getManager(), "Enter Download Files", app, 
                        BDialog.OK | BDialog.CANCEL);
      // Only CANCEL stops here; any other dialog result goes on to read the chosen files.
      if (retVal == BDialog.CANCEL) return null;
      BOrd appOrd = app.getAppOrd();
      BOrd xifOrd = app.getXifOrd();
      BOrd lnmlOrd = app.getLnmlOrd();
      BIFile appFile = null; BIFile xifFile = null; BIFile lnmlFile = null;
      // Each file is optional; a file with the wrong extension shows an error and is dropped, for
      // example a ".txt" chosen as the interface file.
      if ( appOrd != BOrd.NULL ) {
        appFile =  (BIFile)appOrd.resolve().get();
        if (!verifyFileType(appFile, "nxe")) appFile = null;
      }
      if ( xifOrd != BOrd.NULL ) {
        xifFile =  (BIFile)xifOrd.resolve().get();
        if (!verifyFileType(xifFile, "xif")) xifFile = null;
      }
      if ( lnmlOrd != BOrd.NULL ) {
        lnmlFile =  (BIFile)lnmlOrd.resolve().get();
        if (!verifyFileType(lnmlFile, "lnml")) lnmlFile = null;
      }
      // The zero-based array choice is saved to the options before any check, so it persists even
      // if the download is later abandoned.
      final boolean useZero = app.useZeroCb();
      opts.setUseZeroBased(useZero);
      opts.save();

      // Without a valid application image nothing is downloaded.
      if (appFile == null ) return null;
      BGridPane msg = new BGridPane(1);
      msg.setRowGap(10);
      if (appFile != null)
        msg.add(null, new BLabel("This action will download " + appFile.getFileName() + "."));
      // When both an xif and an lnml file are given, the xif is used and the lnml is ignored.
      if (xifFile != null)
        msg.add(null, new BLabel("This action will update device from " + xifFile.getFileName()  + "."));
      else
        if (lnmlFile != null)
          msg.add(null, new BLabel("This action will update device from " + lnmlFile.getFileName()  + "."));
      msg.add(null, new BLabel("This is an irreversible action."));
      msg.add(null, new BLabel("Is this the desired operation and correct file(s) ."));
      // Only YES proceeds; any other answer cancels.
      if( BDialog.confirm(getManager(), "Confirm Application Download", msg) != BDialog.YES )
      return null;
      BSubnetNode[] sns = getSubnetNodes(devs);
      BAppDownloadParameter param = new BAppDownloadParameter(sns);
      byte[] nxeBytes = NxeUtil.nxeFileToByteArray(appFile);
      // The program id read from the image is the reference every interface file and device is
      // checked against.
      BProgramId appPid = NxeUtil.findProgramId(nxeBytes);
      param.setAppFile( BBlob.make (nxeBytes));
      XLonInterfaceFile xfile = null;
      XLonDevice xifDev = null;
      if ( xifFile != null ) {
        xifDev =  XLonUtil.xifToXDevice(xifFile);
        xifDev.useZeroBasedArrays = useZero;
        BProgramId xifPid = BProgramId.make( xifDev.deviceData.programID );
        // An interface file built for another program id aborts the whole download.
        if (!appPid.equals(xifPid)) {
          BDialog.error(getManager(), "Specified files are for different device types.");
          return null;
        }
        param.setNvDirFile( BBlob.make (NxeUtil.getNvDirectionByteArray(xifDev)));
      } else if (lnmlFile != null)  {
        xfile = LonXMLReader.decode(lnmlFile);
        XLonDevice xdev = xfile.getLonDevice();
        BProgramId xmlPid = BProgramId.make(xdev.deviceData.programID);
        if (!appPid.equals(xmlPid)) {
          BDialog.error(getManager(), "Specified files are for different device types.");
          return null;
        }
        param.setNvDirFile(BBlob.make(NxeUtil.getNvDirectionByteArray(xdev)));
      }
        // The user may still abort when a selected device's program id differs from the image.
        if (!verifyProgramId(appPid, devs))
          return null;

      // Device data is updated before the job starts: from the interface file if one was given,
      // otherwise only the program id is set.
      for (int i = 0; i < devs.length; i++) {
        BProgramId origPid = devs[i].getDeviceData().getProgramId();
        if ( xifDev != null) {
          NxeUtil.updateDevice(devs[i], xifDev);
        } else if (xfile != null) {
          NxeUtil.updateDevice(devs[i], xfile);
        } else
          devs[i].getDeviceData().setProgramId(appPid );
        // A dynamic device whose program id changes is pointed at the lnml file; if none was
        // chosen this sets BOrd.NULL.
        if (  devs[i] instanceof BDynamicDevice && !origPid.equals(appPid))
          ((BDynamicDevice)devs[i]).setXmlFile(lnmlOrd);
                
      }        
      param.setBind(app.isBindSelected());
      setJob(net.appDownLoad(param));
    } catch (Exception e) {
      BDialog.error(getManager(), "Error:", e, e);
      return null;
    }

    return null;
  }

  /**
   * Comparison ignores case, so "app.NXE" passes for "nxe".
   */
  private boolean verifyFileType(BIFile file, String ext) {
    if ( !file.getExtension().equalsIgnoreCase(ext)) {
      BDialog.error(getManager(), "Invalid file extension. Expected \"." + ext + "\"");
      return false;
    }
    return true;
  }

  /**
   * Devices whose program id equals the image's are never prompted; others get a
   * manufacturer-change prompt when the manufacturer id differs, or a program-id prompt otherwise.
   */
  private boolean verifyProgramId(BProgramId appPid, BLonDevice[] devs) {
		for (int i = 0; i < devs.length; i++) {
			BProgramId devPid = devs[i].getDeviceData().getProgramId();
			if ( !appPid.equals(devPid) ) {
        if (!appPid.getMfgId().equals(devPid.getMfgId())) {
          int resp = confirm(getManager(), "Confirm Manufacturers Change",
                            "Application for " + devs[i].getDisplayName(null) + 
                            " is by diferent Manufacturer\n" + 
                            "The device may not be able to execute this " + 
                            "application.\n\n" + 
                            "Continue operation.");
          
          // NO aborts the whole download, CANCEL ("Yes To All") accepts every remaining device
          // without further prompts, and any other answer moves on to the next mismatching device.
          if (resp == BDialog.NO) return false;
          else if (resp == BDialog.CANCEL) return true;
        } else {
          int resp = confirm(getManager(), "Confirm ProgramId Change", 
                            "Application for " + devs[i].getDisplayName(null) + 
                            " has different ProgramId than device.\n\n" + 
                            "Continue operation.");
          
          if (resp == BDialog.NO) return false;
          else if (resp == BDialog.CANCEL) return true;
        }
      }
    }
		// Reached when every device matched or the user answered each prompt with YES.
		return true;
  }

  /**
   * Shows a YES/NO/CANCEL question with the content as a left-aligned label and returns the button
   * pressed.
   */
  private int confirm(BWidget parent, String title, Object content)
  {
    int buttons = BDialog.YES | BDialog.NO | BDialog.CANCEL; 
    BImage icon = BDialog.QUESTION_ICON;
    String details = null;
    BLabel c = new BLabel(String.valueOf(content), BHalign.left);
    BOptionDialog dialog = new BOptionDialog(parent, title, c, buttons, icon, details);
    // The cancel button is relabeled "Yes To All"; verifyProgramId treats CANCEL as accepting
    // all remaining devices.
    dialog.getCancelButton().setText("Yes To All");
    dialog.setBoundsCenteredOnOwner();
    dialog.open();
    return  dialog.getResult(); 
  }

  class QuikLearn
  extends MgrCommand
  {
    QuikLearn(BWidget owner)
    {
      super(owner, lex(), "commands.quikLearn");
    }

    public CommandArtifact doInvoke()
    throws Exception
    {
      return doQuikLearn();
    }
  }

  /**
   * With rows selected only the selected devices are learned and the options are not shown, so the
   * parameter gets the check boxes' defaults: unmanaged off, links off, upload on.
   */
  public CommandArtifact doQuikLearn()
  {
    BLonNetmgmt net = netmgmt();
    int[] s = getSelectedRows();
    boolean selectDevices = s.length > 0;
    BGridPane pane = new BGridPane(1);
    BCheckBox unmanaged = new BCheckBox(lex().getText("learnPopup.unmanaged"));
    BCheckBox learnLinks = new BCheckBox(lex().getText("learnPopup.learnLinks"));
    BCheckBox  upload = new BCheckBox(lex().getText("learnPopup.upload"), true);
    if (selectDevices) {
      pane.add(null, new BLabel(lex().getText("learnPopup.learnLinksSelected")));
    } else {
      pane.add(null, unmanaged);
      pane.add(null, learnLinks);
      pane.add(null, upload);
    }
    int retVal = BDialog.open(getManager(), "Learn", pane, BDialog.OK | BDialog.CANCEL);
    if( retVal == BDialog.CANCEL) return null;

    BLearnParameter learnParam = new BLearnParameter();
    learnParam.setUnmanagedNetwork(unmanaged.isSelected() );
    learnParam.setLearnLinks( learnLinks.isSelected());
    learnParam.setUploadConfigData( upload.isSelected());
    // Learned devices are placed under the component the manager is currently showing.
    learnParam.setContainer(((BComponent)getManager().getCurrentValue()).getOrdInSession());

    if ( selectDevices) {
      BLonDevice[] devs = getSelectedDevices();
      BSubnetNode[] sn  = new BSubnetNode[devs.length];
      for (int i = 0; i < devs.length; i++)
        sn[i] = devs[i].getDeviceData().getSubnetNodeId();
      // Selected addresses are passed as one string built by LonStringUtil.
      learnParam.setSubnetNodeArray(LonStringUtil.toString(sn));
      setJob(net.learn(learnParam));
    } else
      setJob( net.learn(learnParam) );
    return null;
  }


/**
 * setSelected is overridden so user clicks go through the controller, which updates both toggles;
 * doSetSelected changes only this toggle's own state.
 */
class UseNetAddressToggle
extends         MgrToggleCommand
{
  UseNetAddressToggle(BWidget owner)
  {
    super(owner, lex(), "commands.useNetAddress");
  }
  public void setSelected(boolean sel) 
  { 
    setUseNetAddress(sel); 
  }
  public void doSetSelected(boolean sel) 
  { 
    super.setSelected(sel); 
  }
  
}

/**
 * Selecting this toggle means not using the network address, so it passes the inverse to the
 * controller.
 */
class UseDbAddressToggle
extends         MgrToggleCommand
{
  UseDbAddressToggle(BWidget owner)
  {
    super(owner, lex(), "commands.useDbAddress");
  }
  public void setSelected(boolean sel) 
  { 
    setUseNetAddress(!sel); 
  }
  public void doSetSelected(boolean sel) 
  { 
    super.setSelected(sel); 
  }

}

  /**
   * Writes the mode to the manager and keeps the toggles opposite; for example true selects the
   * net toggle and clears the db toggle.
   */
  public void setUseNetAddress(boolean selected)
  {
    ((BLonDeviceManager)getManager()).setUseNetAddress(selected);
    useNetAddrToggle.doSetSelected(selected);
    useDbAddrToggle.doSetSelected(!selected);
   }

  
  
  ////////////////////////////////////////////////////////////////
  // Utilities
  ////////////////////////////////////////////////////////////////
  
  private BLonNetmgmt netmgmt() { return ((BLonDeviceManager)getManager()).getNetwork().netmgmt(); }
  /**
   * Network of the manager; netmgmt above reaches the same network.
   */
  private BLonNetwork getNetwork() { return ((BLonDeviceManager)getManager()).getNetwork(); }
  
  /**
   * Keeps the order of devs, so address i belongs to device i.
   */
  private BSubnetNode[] getSubnetNodes( BLonDevice[] devs)
  {
    BSubnetNode[] sns = new BSubnetNode[devs.length];
    for (int i = 0; i < devs.length; i++)
    {
      sns[i] = devs[i].getDeviceData().getSubnetNodeId();
    }
    return sns;
  }

  /**
   * All labels and command texts come from the device manager's lexicon.
   */
  private UiLexicon lex() {return BLonDeviceManager.lexicon;}

  /**
   * A known neuron id is the only choice offered; with the default id the choices are the
   * discovered entries that have no name and the same program id as the device.
   */
  private BCommReplDialog devicePopup(String label, BDeviceData dd)
  {
    BNeuronId nid = dd.getNeuronId();
    BProgramId pId = dd.getProgramId();
    BNeuronId nids[];
    if( !nid.equals(BNeuronId.DEFAULT))
    {
      nids = new BNeuronId[1];
      nids[0] = nid;
    }
    else
    {
      ArrayList <BNeuronId>unnamedEntries = new ArrayList<BNeuronId>();
      BDeviceEntry discovered[] = netmgmt().getDeviceDiscoverTable().getDeviceEntries();
      for (int i = 0; i < discovered.length; i++)
      {
        BDeviceEntry entry = discovered[i];
        if( (entry.getDevName() == null || entry.getDevName().equals("")) && 
            ( pId == null || entry.getProgramId().equals(pId)))
        {
          unnamedEntries.add(entry.getNeuronId());
        }
      }
      BNeuronId[] unnamed = new BNeuronId[unnamedEntries.size()];
      nids = unnamedEntries.toArray(unnamed);
    }
    BCommReplDialog commReplPane = new BCommReplDialog(getManager(), label, nids);
    commReplPane.setBoundsCenteredOnOwner();
    commReplPane.open();
    return commReplPane;
  }

  /**
   * The component space is synced before the job ord is resolved against the current component,
   * and the job is registered for events and shown in the job bar; on failure an error dialog
   * appears and null is returned.
   */
  private BJob setJob(BOrd jobOrd) 
  {
    try{
      BComponent base = (BComponent)getManager().getCurrentValue();
      base.getComponentSpace().sync();
      BJob  job = (BJob) jobOrd.get(base);
      getManager().registerForComponentEvents(job);
      ((BLonDeviceManager)getManager()).getJobBar().load(job);
      return job;
    } catch (Exception e) {
      BDialog.error(getManager(), "Error:", e, e);
    }
    return null;
  }

  /**
   * Folders and other non-device components in the selection are skipped, so the result can be
   * shorter than getSelectedRows.
   */
  private BLonDevice[] getSelectedDevices()
  {
    if( getTable() == null) 
      return new BLonDevice[0];
    BComponent[] a = getTable().getSelectedComponents();
    Array<BLonDevice> al = new Array<BLonDevice>(BLonDevice.class);
    for (int i = 0; i < a.length; i++)
    {
      if( a[i].getType().is(BLonDevice.TYPE))
        al.add((BLonDevice)a[i]);
    }
    return al.trim();
  }

  

  /**
   * Options are loaded when the controller is built and shared with the download pane;
   * doAppDownLoad saves the zero-based setting back.
   */
  BLonXmlOptions opts = BLonXmlOptions.make();
}
