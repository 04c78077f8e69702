/*
 * Provides the Workbench view for the IEEE 802.1X platform service, with the host settings editor
 * inside a scroll pane as its body. Loading polls and leases the service, its host settings and
 * the certificate manager service. It warns, and can abort, when the crypto manager reports the
 * system is not secure. It then hands the crypto manager and settings to the editor and applies a
 * combined read-only state. Editor changes mark the view modified through a link. Saving writes
 * the editor back, pushes the properties to the platform and may offer a reboot. Events from host
 * or adapter settings are routed to the editor.
 */
package com.tridium.platIEEE8021X.ui;

import com.tridium.crypto.core.io.ICoreCryptoManager;
import com.tridium.platIEEE8021X.BIEEE8021XAdapterSettings;
import com.tridium.platIEEE8021X.BIEEE8021XHostSettings;
import com.tridium.platIEEE8021X.BIEEE8021XPlatformService;
import com.tridium.platcrypto.core.BCertManagerService;
import com.tridium.platform.BSystemPlatformService;
import com.tridium.platform.daemon.BDaemonAccessLevel;
import com.tridium.platform.ui.util.BButtonPane;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.baja.gx.BInsets;
import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponentEvent;
import javax.baja.sys.BObject;
import javax.baja.sys.BajaException;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BBorder;
import javax.baja.ui.BDialog;
import javax.baja.ui.pane.BBorderPane;
import javax.baja.ui.pane.BEdgePane;
import javax.baja.ui.pane.BScrollPane;
import javax.baja.ui.util.BTitlePane;
import javax.baja.util.LexiconModule;
import javax.baja.workbench.BWbShell;
import javax.baja.workbench.CannotSaveException;
import javax.baja.workbench.view.BWbComponentView;

/**
 * Offered only on the IEEE8021XPlatformService type, and only to users who hold write permission
 * on it.
 */
@NiagaraType(
  agent = @AgentOn(
    types = { "platIEEE8021X:IEEE8021XPlatformService" },
    requiredPermissions = "W"
  )
)
public class BIEEE8021XPlatformServicePlugin 
  extends BWbComponentView 
{
  public BIEEE8021XPlatformServicePlugin()
  {
    // Automatic registration is off because doLoadValue registers explicitly with unlimited depth,
    // so events from nested settings components also arrive.
    autoRegisterForComponentEvents = false;
    hostEditor = new BIEEE8021XHostSettingsEditor();
    // Built once and reused by both layouts in doLoadValue, with a margin of 10 on each side of
    // the editor.
    scrollPane = new BScrollPane(
                      new BBorderPane(hostEditor, 
                                      PARENT_BORDER_PANE_TOP, 
                                      PARENT_BORDER_PANE_RIGHT, 
                                      PARENT_BORDER_PANE_BOTTOM, 
                                      PARENT_BORDER_PANE_LEFT));

    // Links the editor's pluginModified topic to this view's setModified action; until it fires,
    // doSaveValue returns without writing anything.
    linkTo(null, hostEditor, BIEEE8021XHostSettingsEditor.pluginModified, setModified);
  }
  /**
   * {@inheritDoc}
   * @see javax.baja.sys.BObject#getType()
   */
  public Type getType()
  {
    return TYPE;
  }
  
  /**
   * @see javax.baja.workbench.view.BWbComponentView#doLoadValue(javax.baja.sys.BObject, javax.baja.sys.Context)
   */
  protected void doLoadValue(BObject value, Context cx) throws Exception
  {
    BIEEE8021XPlatformService service = (BIEEE8021XPlatformService)value;
    // Polled first so the settings read below reflect the station's current state.
    service.poll();
    // A registration failure is only logged, and the load goes on without those events.
    try { registerForComponentEvents(service, Integer.MAX_VALUE); }
    catch (Throwable e) { log.log(Level.WARNING, "Exception occurred registering for component events", e); }
    
    BIEEE8021XHostSettings hostSettings = service.getSettings();
    // The lease at full depth keeps the whole settings tree loaded, and the sync brings the
    // component space up to date before the editor reads it.
    hostSettings.lease( Integer.MAX_VALUE );
    hostSettings.getComponentSpace().sync();
    ICoreCryptoManager coreCryptoManager = null;
    try
    {
      // Any failure resolving, polling or leasing the certificate manager ends the load with a
      // localized BajaException, so the code below runs only after getCoreCryptoManager has been
      // called.
      BCertManagerService certService = (BCertManagerService)BOrd.make("service:platCrypto:CertManagerService").get(service);
      certService.poll();
      certService.lease( Integer.MAX_VALUE );
      coreCryptoManager = certService.getCoreCryptoManager();
    }
    catch (Exception e)
    {
      log.log(Level.SEVERE, LEXICON.getText("IEEE8021XHostSettingsEditor.crypto.failure.msg", cx), e);
      throw new BajaException(LEXICON.getText("IEEE8021XHostSettingsEditor.crypto.failure.msg", cx), e);
    }
    
    // Warn the user if the system is not secure
    if (coreCryptoManager.isSecure() == false)
    {
      // Only an explicit No aborts the load; any other return value from the Yes/No dialog lets
      // loading continue.
      int rc = 
          BDialog.open(this, LEXICON.getText("IEEE8021XHostSettingsEditor.warning.dialog.title", cx), 
                            LEXICON.getText("IEEE8021XHostSettingsEditor.warning.dialog.msg", cx), 
                           BDialog.YES | BDialog.NO, 
                           BDialog.WARNING_ICON, 
                           (String)null);
      
      if (rc == BDialog.NO)
      {
        log.log(Level.SEVERE, LEXICON.getText("IEEE8021XHostSettingsEditor.warning.terminated.msg", cx));
        throw new BajaException(LEXICON.getText("IEEE8021XHostSettingsEditor.warning.terminated.msg", cx));
      }
    }
    // The crypto manager is set before loadValue so the editor already has it when it loads the
    // settings.
    hostEditor.setCryptoManager( coreCryptoManager );
    hostEditor.loadValue(service.getSettings());
    
    // Inside a shell, the refresh and save commands sit in a button pane above the scroll pane;
    // otherwise only the scroll pane is shown.
    BWbShell shell = getWbShell();
    if (shell != null)
    {
      BButtonPane buttons = new BButtonPane();
      buttons.add(shell.getRefreshCommand(), true, true);
      buttons.add(shell.getSaveCommand(), true, true);

      setContent(
          new BTitlePane(
            getTypeDisplayName(cx), 
            new BEdgePane(null, 
                          new BBorderPane(
                              buttons, 
                              SUB_BORDER_PANE_TOP, 
                              SUB_BORDER_PANE_RIGHT, 
                              SUB_BORDER_PANE_BOTTOM, 
                              SUB_BORDER_PANE_LEFT), 
                          null, 
                          null, 
                          new BBorderPane(scrollPane, BBorder.inset, BInsets.DEFAULT))));
    }
    else
    {
      setContent(
        new BTitlePane(getTypeDisplayName(cx), 
                       new BBorderPane(scrollPane, BBorder.inset, BInsets.DEFAULT)));
    }

    // Determine if readonly
    boolean hostReadonly = service.getSettings().getIeee8021XReadonly();
    // The view is read-only if the host settings, the system platform service or the view itself
    // says so. Because isReadonly() is part of the result, a read-only view stays read-only across
    // reloads.
    BSystemPlatformService sys = (BSystemPlatformService)BOrd.make("service:platform:SystemPlatformService").get(service);
    sys.lease();
    boolean readonly = hostReadonly || sys.getIsServiceReadonly() || isReadonly();
    
    // When the flag already matches, the state is pushed straight into the editor. Otherwise
    // setReadonly changes the view's flag; for example, a writable view with read-only host
    // settings gets setReadonly(true).
    if (isReadonly() == readonly)
    {
      doSetReadonly(readonly);
    }
    else
    {
      setReadonly(readonly);
    }
  }
  
  /**
   * @see javax.baja.workbench.view.BWbComponentView#doSaveValue(javax.baja.sys.BObject, javax.baja.sys.Context)
   */
  protected BObject doSaveValue(BObject value, Context cx) throws Exception
  {
    // Unmodified or read-only views hand the value back untouched, so nothing is sent to the
    // platform.
    if (!isModified()) { return value; }
    if (isReadonly()) { return value; }
 
    BIEEE8021XPlatformService service = (BIEEE8021XPlatformService)value;

    // The editor writes its edits into the settings first, so savePlatformServiceProperties sends
    // the new values.
    hostEditor.saveValue(cx);

    // Send the new properties to the platform
    BSystemPlatformService system = (BSystemPlatformService)BOrd.make("service:platform:SystemPlatformService").get(service);
    system.lease();

    try
    {
      // Any exception from saving or from the reboot is logged and rethrown as
      // CannotSaveException, so the save is reported as failed.
      service.savePlatformServiceProperties();
      
      // reboot
      if (system.getLocalDaemonAccess().atLeast(BDaemonAccessLevel.full))
      {
        // The reboot is offered only with full daemon access, and happens only if the user chooses
        // "yes". Any other answer keeps the saved settings without a reboot.
        if (BDialog.confirm(this, 
                            LEXICON.getText("IEEE8021XPlatformServicePlugin.reboot.dlgTitle", cx),
                            LEXICON.getText("IEEE8021XPlatformServicePlugin.reboot.dlgMessage", cx), 
                            BDialog.YES | BDialog.NO) == BDialog.YES)
        {
          system.reboot();
        }
      }
    }
    catch (Exception e)
    {
      log.log(Level.SEVERE, "Failed to save IEEE8021X platform service session view", e);
      throw new CannotSaveException("Failed to save IEEE8021X platform service session view", e);
    }
    
    return value;
  }

  // The view's read-only state is applied by forwarding it to the editor, which holds all the
  // editable fields.
  protected void doSetReadonly(boolean readonly)
  {
    hostEditor.setReadonly(readonly);
  }
  
  //////////////////////////////////////////////////////////////////////////
  // Component Event Handler
  //////////////////////////////////////////////////////////////////////////

  @Override
  public final void handleComponentEvent(BComponentEvent event)
  {
    // Events from host or adapter settings go to the editor so it can refresh its fields; all
    // other events get the default handling.
    if ((event.getSourceComponent() instanceof BIEEE8021XHostSettings) ||
        (event.getSourceComponent() instanceof BIEEE8021XAdapterSettings))
    {
      hostEditor.handleComponentEvent(event);
    }
    else
    {
      super.handleComponentEvent(event);
    }
  }
     
  //////////////////////////////////////////////////////////////////////////
  // Private Fields
  //////////////////////////////////////////////////////////////////////////

  private static final Logger log = Logger.getLogger("platIEEE8021X.service.plugin");
  
  private BIEEE8021XHostSettingsEditor hostEditor;
  private BScrollPane scrollPane;

  //////////////////////////////////////////////////////////////////////////
  // Type
  //////////////////////////////////////////////////////////////////////////
  
  public static final Type TYPE = Sys.loadType(BIEEE8021XPlatformServicePlugin.class);
  protected static final LexiconModule LEXICON = LexiconModule.make(TYPE);

  // Outer margin around the editor inside the scroll pane.
  private static final int PARENT_BORDER_PANE_TOP = 10;
  private static final int PARENT_BORDER_PANE_RIGHT = 10;
  private static final int PARENT_BORDER_PANE_BOTTOM = 10;
  private static final int PARENT_BORDER_PANE_LEFT = 10;
  
  // Only a top gap of 5 separates the button pane from the title; the other sides have no margin.
  private static final int SUB_BORDER_PANE_TOP = 5;
  private static final int SUB_BORDER_PANE_RIGHT = 0;
  private static final int SUB_BORDER_PANE_BOTTOM = 0;
  private static final int SUB_BORDER_PANE_LEFT = 0;
}
