/*
 * Workbench editor for host 802.1X settings that shows one tab per network adapter, each holding
 * an adapter settings editor. Loading discards the previous tabs and rebuilds them together with a
 * map from unescaped adapter OS name to editor. Each editor's pluginModified event is linked to
 * this view's setModified. setCryptoManager must be called before loading, because each adapter
 * editor receives the crypto manager when it is constructed. Saving asks every adapter editor to
 * save. Component events whose source is adapter settings are queued on the view event worker and
 * routed to the editor holding equal adapter settings.
 */
package com.tridium.platIEEE8021X.ui;

import com.tridium.crypto.core.io.ICoreCryptoManager;
import com.tridium.platIEEE8021X.BIEEE8021XAdapterSettings;
import com.tridium.platIEEE8021X.BIEEE8021XHostSettings;
import com.tridium.platIEEE8021X.IEEE8021XUtil;
import com.tridium.ui.theme.Theme;
import com.tridium.workbench.util.WbViewEventWorker;

import java.util.HashMap;
import java.util.Set;
import java.util.logging.Logger;

import javax.baja.gx.BImage;
import javax.baja.naming.SlotPath;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponentEvent;
import javax.baja.sys.BIcon;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.SlotCursor;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BBorder;
import javax.baja.ui.BLabel;
import javax.baja.ui.BWidget;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.enums.BValign;
import javax.baja.ui.pane.BBorderPane;
import javax.baja.ui.pane.BGridPane;
import javax.baja.ui.pane.BTabbedPane;
import javax.baja.util.LexiconModule;
import javax.baja.workbench.view.BWbComponentView;

/**
 * UI editor for the IEEE 802.1X Host Settings.
 */

@NiagaraType(
   agent = @AgentOn( types = "platIEEE8021X:IEEE8021XHostSettings",
                     requiredPermissions = "W" )
)
public class BIEEE8021XHostSettingsEditor
   extends BWbComponentView
{
   public Type getType() { return TYPE; }
   public static final Type TYPE = Sys.loadType(BIEEE8021XHostSettingsEditor.class);

////////////////////////////////////////////////////////////////
// Access
////////////////////////////////////////////////////////////////

   /**
    * Sets the {@link ICoreCryptoManager} interface.
    *
    * @param coreCryptoManager - reference to the CoreCryptoManager
    */
   public void setCryptoManager(ICoreCryptoManager coreCryptoManager)
   {
      // The manager is only stored here; it reaches adapter editors when the next load creates
      // them, and editors that already exist keep the earlier value.
      this.cryptoManager = coreCryptoManager;
   }

////////////////////////////////////////////////////////////////
// BWbComponentView Overrides
////////////////////////////////////////////////////////////////

   /**
    * Loads existing settings into the editor.  Creates an adapter settings editor for each
    * adapter in the host settings.
    */
   protected void doLoadValue(BObject val, Context cx) throws Exception
   {
      // The old tabs and editor map are emptied before new ones replace them.
      if (tabbedPane != null)
      {
         tabbedPane.removeAll();
      }

      if (ieee8021XAdapterSettingsEditors != null)
      {
         ieee8021XAdapterSettingsEditors.clear();
      }

      if (cryptoManager == null)
      {
         // A missing manager only produces a warning; loading continues and every adapter editor
         // receives null.
         LOG.warning("IEEE 802.1X Host Settings Editor was created without crypto manager interface, certificate enumeration unavailable");
      }

      // create the new pane and editor map
      tabbedPane = new BTabbedPane();
      ieee8021XAdapterSettingsEditors = new HashMap<>();

      boolean foundAtLeastOne = false;

      BIEEE8021XHostSettings hostSettings = (BIEEE8021XHostSettings) val;

      // Each property of the adapter settings container must hold BIEEE8021XAdapterSettings, or
      // the cast below throws. loadSlots runs first so the properties can be enumerated.
      SlotCursor<Property> c = hostSettings.getAdapterSettings().loadSlots().getProperties();
      while (c.next())
      {
         foundAtLeastOne = true;

         BIEEE8021XAdapterSettings adapterSettings = (BIEEE8021XAdapterSettings)c.get();

         // Slot names are escaped, so unescaping recovers the OS adapter name. That name is the
         // map key and the source of the tab's adapter id; slot names within one component are
         // distinct, so no key is overwritten.
         String adapterOsName = SlotPath.unescape(c.property().getName());

         BIEEE8021XAdapterSettingsEditor editor = new BIEEE8021XAdapterSettingsEditor(cryptoManager);

         // The grid has a single column, so each tab holds its one editor aligned top-left.
         BGridPane authenticationPane = new BGridPane(1);
         authenticationPane.setHalign(BHalign.left);
         authenticationPane.setValign(BValign.top);
         authenticationPane.setRowAlign(BValign.top);
         authenticationPane.setColumnGap(DEFAULT_GRID_PANE_COLUMN_GAP);
         authenticationPane.setRowGap(DEFAULT_GRID_PANE_ROW_GAP);
         authenticationPane.setColorRows(false);

         editor.loadValue(adapterSettings);

         ieee8021XAdapterSettingsEditors.put(adapterOsName, editor);
         // Each new editor starts with this view's current readonly state; the final state is
         // applied after the loop.
         editor.setReadonly(isReadonly());

         linkTo(null, editor, BIEEE8021XAdapterSettingsEditor.pluginModified, setModified);

         authenticationPane.add(null, editor);

         // The tab label is a connection icon followed by the lexicon adapter text and the adapter
         // id derived from the OS name.
         tabbedPane.addPane(new BLabel(BImage.make(BIcon.std("connection.png")),
            LEXICON.getText("IEEE8021XAdapterSettingsEditor.adapter.label", cx) + " " + IEEE8021XUtil.getAdapterIdFromOsName(adapterOsName),
            Theme.widget().getBoldText()), new BBorderPane(authenticationPane));
      }

      // The flag is ORed with the current state, so loading can set readonly but never clears it.
      // For example, with the settings flag false and the view already readonly, the result stays
      // true.
      boolean readonly = hostSettings.getIeee8021XReadonly() || isReadonly();
      // When the state is unchanged, doSetReadonly is called directly so the newly created editors
      // still receive it.
      if (isReadonly() == readonly)
      {
         doSetReadonly(readonly);
      }
      else
      {
         setReadonly(readonly);
      }
      // With no adapter properties, a "no adapters" label replaces the tab pane; either one is
      // framed with a bold title label and an inset border.
      setContent(new BBorderPane(foundAtLeastOne ? (BWidget)tabbedPane : new BLabel(LEXICON.getText("IEEE8021XAdapterSettingsEditor.ieee8021XEditor.noAdapters", cx)),
                                 new BLabel(LEXICON.getText("IEEE8021XAdapterSettingsEditor.ieee8021XEditor.border", cx), Theme.widget().getBoldText()),
                                 BBorder.inset));
   }

   /**
    * Make this editor readonly (<code>state</code> = <code>readonly</code>).
    */
   protected void doSetReadonly(boolean state)
   {
      // The map is null before the first load, so there is nothing to update.
      if (ieee8021XAdapterSettingsEditors != null)
      {
         Set<String> keySet = ieee8021XAdapterSettingsEditors.keySet();
         for (String key : keySet)
         {
            BIEEE8021XAdapterSettingsEditor plugin = ieee8021XAdapterSettingsEditors.get(key);

            plugin.setReadonly(state);
         }
      }
   }

   /**
    * Saves each adapter settings editor and returns the given {@link BIEEE8021XHostSettings}.
    */
   protected final BObject doSaveValue(BObject val, Context cx) throws Exception
   {
      BIEEE8021XHostSettings hostSettings = (BIEEE8021XHostSettings)val;

      // Each of the three checks below returns val with nothing saved: a readonly view, readonly
      // settings, or no edits.
      if (isReadonly())
      {
         return val;
      }

      if (hostSettings.getIeee8021XReadonly())
      {
         return val;
      }

      if (!isModified())
      {
         return val;
      }

      // The values returned by each adapter editor's save are not used; val is returned as is.
      Set<String> keySet = ieee8021XAdapterSettingsEditors.keySet();
      for (String key : keySet)
      {
         BIEEE8021XAdapterSettingsEditor plugin = ieee8021XAdapterSettingsEditors.get(key);

         plugin.saveValue(cx);
      }

      return val;
   }

////////////////////////////////////////////////////////////////
// Component Overridables
////////////////////////////////////////////////////////////////

   /**
    * Events from adapter settings are redelivered, through {@link WbViewEventWorker},
    * to the matching adapter settings editor.
    *
    * @param event The event to be handled.
    */
   @Override
   public final void handleComponentEvent(BComponentEvent event)
   {
      if (event.getSourceComponent() instanceof BIEEE8021XAdapterSettings)
      {
         // The event is handled later on the view event worker. There the map may still be null,
         // and only the first editor whose adapter settings equal the event source gets the event.
         WbViewEventWorker.getInstance().invokeLater(() -> {
            BIEEE8021XAdapterSettings adapterSettings = (BIEEE8021XAdapterSettings) event.getSourceComponent();

            if (ieee8021XAdapterSettingsEditors != null)
            {
               for (BIEEE8021XAdapterSettingsEditor adapterEditor : ieee8021XAdapterSettingsEditors.values())
               {
                  if (adapterSettings.equals(adapterEditor.getAdapterSettings()))
                  {
                     adapterEditor.processComponentEvent(event);
                     break;
                  }
               }
            }
         });
      } else
      {
         // Events from any other source get the default view handling.
         super.handleComponentEvent(event);
      }
   }

////////////////////////////////////////////////////////////////
// Attributes
////////////////////////////////////////////////////////////////

   protected static final LexiconModule LEXICON = LexiconModule.make(TYPE);

   private BTabbedPane tabbedPane;
   /**
    * Keyed by unescaped adapter OS name; replaced with a new map on every load.
    */
   private HashMap<String, BIEEE8021XAdapterSettingsEditor> ieee8021XAdapterSettingsEditors;

////////////////////////////////////////////////////////////////
// Constants
////////////////////////////////////////////////////////////////

   /**
    * Default Grid Pane column gap
    */
   private static final int DEFAULT_GRID_PANE_COLUMN_GAP = 10;

   /**
    * Default Grid Pane row gap
    */
   private static final int DEFAULT_GRID_PANE_ROW_GAP = 6;

   /**
    * Crypto manager to handle certificate/private key operations
    */
   private ICoreCryptoManager cryptoManager;

   /**
    * Load warns on this logger when no crypto manager has been set.
    */
   protected static final Logger LOG = Logger.getLogger("platIEEE8021X.editor");
}
