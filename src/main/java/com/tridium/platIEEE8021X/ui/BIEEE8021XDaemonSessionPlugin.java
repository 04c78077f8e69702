/*
 * Workbench view on a platform daemon session for viewing and editing the host's 802.1X settings.
 * Loading builds a crypto manager for the session and warns on an insecure connection. It then
 * reads host settings from the session into one embedded host settings editor and lays that editor
 * out inside a scroll pane; inside a workbench shell it also adds a title and workbench buttons.
 * The embedded editor's pluginModified topic is linked to this view's setModified. Saving writes
 * the edited settings back through the session using the crypto manager and, with full access,
 * offers a reboot. doLoadValue must run first, because it sets the session and crypto manager
 * fields that saving and rebooting use.
 */
package com.tridium.platIEEE8021X.ui;

import com.tridium.crypto.core.io.ICoreCryptoManager;
import com.tridium.platIEEE8021X.BIEEE8021XHostSettings;
import com.tridium.platIEEE8021X.IEEE8021XUtil;
import com.tridium.platcrypto.daemon.BPlatCryptoManager;
import com.tridium.platform.daemon.BDaemonAccessLevel;
import com.tridium.platform.daemon.BDaemonSession;
import com.tridium.platform.ui.util.BButtonPane;
import com.tridium.ui.theme.Theme;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.baja.gx.BBrush;
import javax.baja.gx.BInsets;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.security.AuthenticationException;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.LocalizableException;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BBorder;
import javax.baja.ui.BDialog;
import javax.baja.ui.BWidgetShell;
import javax.baja.ui.pane.BBorderPane;
import javax.baja.ui.pane.BEdgePane;
import javax.baja.ui.pane.BScrollPane;
import javax.baja.ui.util.BTitlePane;
import javax.baja.util.LexiconModule;
import javax.baja.workbench.BWbShell;
import javax.baja.workbench.CannotSaveException;
import javax.baja.workbench.view.BWbComponentView;

/**
 * UI editor for the IEEE8021X settings of a daemon session.
 */

@NiagaraType(
   agent = @AgentOn( types = "platform:DaemonSession" )
)
public class BIEEE8021XDaemonSessionPlugin
   extends BWbComponentView
{
   public Type getType() { return TYPE; }
   public static final Type TYPE = Sys.loadType(BIEEE8021XDaemonSessionPlugin.class);

////////////////////////////////////////////////////////////////
// Constructor
////////////////////////////////////////////////////////////////

   public BIEEE8021XDaemonSessionPlugin()
   {
      // The theme's scroll pane background is applied to the viewport below.
      BBrush bgcolor = Theme.scrollPane().getControlBackground();

      // The host editor is built once by its field initializer and reused on every load. Here it
      // is padded 10/10/5/10 (top, right, bottom, left) and placed in the scroll pane.
      scrollPane = new BScrollPane(new BBorderPane(hostEditor, PARENT_BORDER_PANE_TOP,
                                                   PARENT_BORDER_PANE_RIGHT,
                                                   PARENT_BORDER_PANE_BOTTOM,
                                                   PARENT_BORDER_PANE_LEFT)
      );

      scrollPane.setViewportBackground(bgcolor);

      // Each pluginModified event from the host editor, which it relays from its adapter editors,
      // marks this view modified.
      linkTo(null, hostEditor, BIEEE8021XHostSettingsEditor.pluginModified, setModified);
   }

////////////////////////////////////////////////////////////////
// BWbComponentView Overrides
////////////////////////////////////////////////////////////////

    /**
    * Load the value into the plugin when the plugin is created
    */
   protected void doLoadValue(BObject val, Context cx) throws Exception
   {
      // Get the Session Component from the plugin
      session = (BDaemonSession)val;

      try
      {
         // If the crypto manager cannot be built, the failure is logged and rethrown as a
         // localizable exception, so the view never loads without one.
         coreCryptoManager = new BPlatCryptoManager(session);
      }
      catch (Exception e)
      {
         log.log(Level.SEVERE, LEXICON.getText( "IEEE8021XHostSettingsEditor.crypto.failure.msg", cx) , e);
         throw new LocalizableException("platIEEE8021X", "IEEE8021XHostSettingsEditor.crypto.failure.msg", e);
      }

      // On an insecure connection the user is warned. A "no" answer aborts the load before
      // the host editor ever gets the crypto manager.
      if (! coreCryptoManager.isSecure())
      {
         // Only an explicit NO aborts the load; any other result of the dialog lets loading
         // continue.
         int option = BDialog.open(this,
            LEXICON.getText("IEEE8021XHostSettingsEditor.warning.dialog.title", cx),
            LEXICON.getText("IEEE8021XHostSettingsEditor.warning.dialog.msg", cx),
            BDialog.YES | BDialog.NO, BDialog.WARNING_ICON, (String)null);

         if (option == BDialog.NO)
         {
            log.log(Level.SEVERE, LEXICON.getText("IEEE8021XHostSettingsEditor.warning.terminated.msg", cx));
            throw new LocalizableException("platIEEE8021X", "IEEE8021XHostSettingsEditor.warning.terminated.msg");
         }
      }

      // This must come before hostEditor.loadValue, because the host editor gives the crypto
      // manager to each adapter editor it creates while loading.
      hostEditor.setCryptoManager(coreCryptoManager);

      try
      {
         // Load the host settings from the session
         BIEEE8021XHostSettings hostSettings = new BIEEE8021XHostSettings();

         // Fresh settings are filled from the session on every load, not kept from the previous
         // load.
         IEEE8021XUtil.loadFromSession(hostSettings, session);

         BWbShell shell = getWbShell();
         // Without a workbench shell, the view shows only the bordered scroll pane, with no title
         // or buttons.
         if(shell != null)
         {
            BButtonPane buttons = new BButtonPane();

            buttons.addWorkbenchButtons(this);

            // Show the host authentication settings
            BEdgePane edge = new BEdgePane();
            edge.setCenter(new BBorderPane(scrollPane, BBorder.inset, BInsets.DEFAULT));
            edge.setBottom(new BBorderPane(buttons, SUB_BORDER_PANE_TOP, SUB_BORDER_PANE_RIGHT,
                                           SUB_BORDER_PANE_BOTTOM, SUB_BORDER_PANE_LEFT));

            setContent(new BTitlePane(getTypeDisplayName(cx), edge));
         }
         else
         {
            // Show the host authentication settings
            setContent(new BBorderPane(scrollPane, BBorder.inset, BInsets.DEFAULT));
         }

         hostEditor.loadValue(hostSettings);

         // The readonly state comes only from the loaded settings flag, so it can clear as well as
         // set readonly.
         boolean readonly = hostSettings.getIeee8021XReadonly();
         // When the view already has the wanted state, doSetReadonly is called directly so the
         // state still reaches the freshly loaded host editor; otherwise setReadonly changes it.
         if (isReadonly() == readonly)
         {
            doSetReadonly(readonly);
         }
         else
         {
            setReadonly(readonly);
         }
      }
      catch (RuntimeException re)
      {
         // Failures inside the try are wrapped under one parse-error lexicon key: runtime
         // exceptions as a LocalizableRuntimeException, checked ones as a LocalizableException.
         log.log(Level.SEVERE, "Failed to lo ad IEEE8021X daemon session view", re);

         throw new LocalizableRuntimeException("platIEEE8021X", "IEEE8021XDaemonSessionPlugin.parseError", re);
      }
      catch (Exception e)
      {
         log.log(Level.SEVERE, "Failed to lo ad IEEE8021X daemon session view", e);

         throw new LocalizableException("platIEEE8021X", "IEEE8021XDaemonSessionPlugin.parseError", e);
      }
   }

   /**
    * Send the edited {@link BIEEE8021XHostSettings} to the session and, with full access,
    * offer to reboot the host.
    */
   protected final BObject doSaveValue(BObject val, Context cx) throws Exception
   {
      // When nothing has been edited, nothing is sent to the session and val is returned
      // unchanged.
      if (!isModified())
      {
         return val;
      }

      if (isReadonly())
      {
         return val;
      }

      // Saving the host editor first saves each adapter editor, then returns the host settings
      // object.
      BIEEE8021XHostSettings newSettings = (BIEEE8021XHostSettings)hostEditor.saveValue();

      try
      {
         // This uses the session and crypto manager stored by doLoadValue.
         IEEE8021XUtil.saveToSession(newSettings, session, coreCryptoManager);

         // A reboot is offered only at the full daemon access level or above; below that, the
         // settings are saved without a prompt.
         if ( session.getHostProperties().getAccessLevel().atLeast(BDaemonAccessLevel.full))
         {
            promptForReboot(true);
         }

         // The original val is returned, not the new settings.
         return val;
      }
      catch(Exception e)
      {
         log.log(Level.SEVERE, "Failed to save IEEE8021X daemon session view", e);
         // Any failure while saving or prompting is logged and wrapped in a CannotSaveException.
         throw new CannotSaveException("Failed to save IEEE8021X daemon session view", e);
      }
   }

   /**
    * hostEditor is assigned by a field initializer, which runs only after the superclass
    * constructor; a call made before then sees null.
    */
   protected void doSetReadonly(boolean state)
   {
      if (hostEditor != null)
      {
         hostEditor.setReadonly(state);
      }
   }

   /**
    * With confirm true and a remote host, any answer other than YES returns without rebooting. A
    * local Niagara home gets only an informational message and no reboot request; a remote host
    * gets the request and then a notice.
    */
   protected void promptForReboot(boolean confirm)
   {
      // ask the user before rebooting a remote host
      if (confirm && !session.usesLocalNiagaraHome() &&
         BDialog.YES != BDialog.confirm(this, LEXICON.getText("IEEE8021XDaemonSessionPlugin.reboot.promptTitle", null, new Object[] { session.getRemoteAddressString() }),
            LEXICON.getText("IEEE8021XDaemonSessionPlugin.reboot.promptMessage", null, new Object[] { session.getRemoteAddressString() }),
            BDialog.YES | BDialog.NO))
      {
         return;
      }

      // for a local Niagara Home only show a message
      if (session.usesLocalNiagaraHome())
      {
         BDialog.message(this, LEXICON.getText("IEEE8021XDaemonSessionPlugin.rebootLocal.title", null, new Object[] { session.getRemoteAddressString() }),
            LEXICON.getText("IEEE8021XDaemonSessionPlugin.rebootLocal.message", null, new Object[] { session.getRemoteAddressString() }));
      }
      else
      {
         try
         {
            BWidgetShell shell = getShell();
            session.sendRebootRequest();
            // The notice is shown only when the view still has a shell.
            if (shell != null)
            {
               BDialog.message(shell, LEXICON.getText("IEEE8021XDaemonSessionPlugin.reboot.notifyTitle", null, new Object[] { session.getRemoteAddressString() }),
                  LEXICON.getText("IEEE8021XDaemonSessionPlugin.reboot.notifyMessage", null, new Object[] { session.getRemoteAddressString() }));
            }
         }
         catch (AuthenticationException ae)
         {
            // An authentication failure on the reboot request is logged only at FINEST and
            // otherwise swallowed, so the user sees no notice.
            if (log.isLoggable(Level.FINEST))
            {
               log.finest("Authentication exception occurred while sending reboot request (" + ae + ")");
            }
         }
      }
   }

////////////////////////////////////////////////////////////////
// Attributes
////////////////////////////////////////////////////////////////

   private static final Logger log = Logger.getLogger("platIEEE8021X.daemon.plugin");

   /**
    * Set by doLoadValue; read by saving and by the reboot prompt.
    */
   private BDaemonSession session;
   private ICoreCryptoManager coreCryptoManager;
   /**
    * The one embedded editor; doLoadValue reloads it and doSetReadonly forwards readonly state to
    * it.
    */
   private BIEEE8021XHostSettingsEditor hostEditor = new BIEEE8021XHostSettingsEditor();
   private BScrollPane scrollPane;

   protected static final LexiconModule LEXICON = LexiconModule.make(BIEEE8021XDaemonSessionPlugin.TYPE);

////////////////////////////////////////////////////////////////
//Constants
////////////////////////////////////////////////////////////////

   private static final int PARENT_BORDER_PANE_TOP = 10;
   /**
    * The outer padding values around the host editor inside the scroll pane.
    */
   private static final int PARENT_BORDER_PANE_RIGHT = 10;
   private static final int PARENT_BORDER_PANE_BOTTOM = 5;
   private static final int PARENT_BORDER_PANE_LEFT = 10;

   /**
    * The padding values around the button row; the bottom value of 0 puts the buttons flush with
    * the bottom edge.
    */
   private static final int SUB_BORDER_PANE_TOP = 5;
   private static final int SUB_BORDER_PANE_RIGHT = 10;
   private static final int SUB_BORDER_PANE_BOTTOM = 0;
   private static final int SUB_BORDER_PANE_LEFT = 10;
}
