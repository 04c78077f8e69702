/*
 * Workbench folder manager for the member table of a loaded IP channel: it lists the members and
 * lets the user add and edit them and open a selected member's unicast address in the system web
 * browser. The controller pre-selects the all-descendants view, clears the flags of its new-folder
 * and all-descendants commands, and adds a browse command that is enabled only while rows are
 * selected. Loading a channel registers the manager for that channel's component events. When the
 * channel fires its status-response topic, the status string is split and shown in a dialog.
 */
package com.tridium.lonIp.ui;

import com.tridium.lonIp.datatypes.BChannelMember;
import com.tridium.lonIp.datatypes.BIpChannel;
import com.tridium.lonworks.util.LonStringUtil;
import com.tridium.nre.platform.OperatingSystemEnum;

import java.security.AccessController;
import java.security.PrivilegedAction;

import javax.baja.nre.util.Array;
import javax.baja.sys.BComponent;
import javax.baja.sys.BComponentEvent;
import javax.baja.sys.BObject;
import javax.baja.sys.BString;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BDialog;
import javax.baja.ui.BLabel;
import javax.baja.ui.BWidget;
import javax.baja.ui.CommandArtifact;
import javax.baja.ui.pane.BGridPane;
import javax.baja.ui.util.UiLexicon;
import javax.baja.workbench.mgr.MgrController;
import javax.baja.workbench.mgr.MgrEdit;
import javax.baja.workbench.mgr.MgrModel;
import javax.baja.workbench.mgr.folder.BFolderManager;
import javax.baja.workbench.mgr.folder.FolderController;

public class BMemberManager
  extends BFolderManager
{

////////////////////////////////////////////////////////////////
// Manager Type Hooks
////////////////////////////////////////////////////////////////

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BMemberManager.class);
  
  protected MgrModel makeModel()
  {
    return new MemberModel(this);
  }
  
  protected MgrController makeController()
  {
    return new MemberController(this);
  }
  
  protected void init()
  {
    // The controller only exists after super.init(), so the all-descendants toggle can only be
    // selected here, after that call.
    super.init();
    ((FolderController)getController()).allDescendants.setSelected(true);
  }
  
  public void doLoadValue(BObject value, Context cx)
  {
    try
    {
      // Any failure in the base load is printed rather than thrown, so the event registration
      // below still runs.
      super.doLoadValue(value, cx);
    }
    catch (Throwable e)
    {
      System.out.println(e);
    }
  
    // The loaded value must be a BIpChannel, or this cast throws ClassCastException.
    registerForComponentEvents((BIpChannel)value, 1);

  }
    
////////////////////////////////////////////////////////////////
// MemberController Inner Class
////////////////////////////////////////////////////////////////
  
  public class MemberController
    extends FolderController
  {
    public MemberController(BFolderManager manager)
    {
      super(manager);
      newFolder.setFlags(0); // disable these two
      allDescendants.setFlags(0);
      browse = new Browse(manager);
      browse.setFlags(7);
    }
    
    protected IMgrCommand[] makeCommands()
    {
      // The order of this array sets the order of the commands.
      return new IMgrCommand[] {newCommand, edit, cancel, add, browse };
    }
    
    public MgrEdit makeEdit(String label)
    {
      return new MgrEdit(getManager(), label)
      {
        public BComponent getAddContainer()
        {
          // New members are placed in the channel's member table, not directly under the channel.
          return ((BIpChannel) getManager().getCurrentValue()).getMemberTable();
        }
      };
    }
    
    public void updateCommands()
    {
      super.updateCommands();
      // Browse needs a selected row; doBrowse also returns null when nothing is selected.
      browse.setEnabled(getSelectedRows().length > 0);
    }
    
    public final MgrCommand browse;
  }
  
///////////////////////////////////////////////////////////////
// Command
///////////////////////////////////////////////////////////////
  
  class Browse
    extends MgrController.MgrCommand
  {
    Browse(BWidget owner)
    {
      super(owner, lex(), "commands.browse");
    }

    public CommandArtifact doInvoke()
      throws Exception
    {
      return doBrowse();
    }
  }
  
  /**
   * Only the first selected row is used, and it must be a BChannelMember. Whatever the outcome,
   * null is returned, so no undo artifact is produced.
   */
  public CommandArtifact doBrowse()
  {
    // Launching a browser needs a display, so headless runs fail here before any selection is
    // read.
    if (HEADLESS)
      throw new UnsupportedOperationException("Display required to launch external application");
    BComponent[] selected = getModel().getTable().getSelectedComponents();
    if (selected.length == 0) return null;

    BChannelMember cm = (BChannelMember)selected[0];
    try
    {
      String url = "http://" + cm.getIpUcAddress();
      // Linux uses xdg-open and Windows uses rundll32 with the URL handler. Any other OS throws
      // IllegalStateException, which the catch below prints.
      if (OperatingSystemEnum.isOS(OperatingSystemEnum.linux))      
        Runtime.getRuntime().exec(new String[] { "xdg-open", url });
      else if (OperatingSystemEnum.isOS(OperatingSystemEnum.windows))
        Runtime.getRuntime().exec(new String[] { "rundll32", "url.dll,FileProtocolHandler", url });
      else throw new IllegalStateException("Unknown OS " + OperatingSystemEnum.getOS());
    }
    catch (Throwable t)
    {
      System.out.println(t);
    }
    return null;
  }
  
///////////////////////////////////////////////////////////////
// Events
///////////////////////////////////////////////////////////////

  @Override
  public void handleComponentEvent(BComponentEvent event)
  {
    BComponent srcCmp = event.getSourceComponent();
    switch(event.getId())
    {
      case BComponentEvent.TOPIC_FIRED:
        // Only topics fired by the channel currently loaded in this manager are handled.
        if (srcCmp == getCurrentValue())
        {
          if (event.getSlot() == BIpChannel.statusResponse)
          {
            String status = ((BString) event.getValue()).getString();
            // For example, a status that splits into five parts gives the dialog the title "Status
            // for " plus parts[0] and four labels laid out two per row.
            String[] parts = LonStringUtil.getStringArray(status);
            Array<BWidget> labels = new Array<BWidget>(BWidget.class);
              
            // first entry is the title, the rest fill a two-column grid
            for (int i = 1; i < parts.length; i++)
              labels.add(new BLabel(parts[i]));
            BGridPane gp = new BGridPane(2, labels.trim());
            BDialog.open(this, "Status for " + parts[0], gp, 
              BDialog.OK, BDialog.INFO_ICON);
          }
        }
        break;
    }
    // The base handler runs for every event, including the status-response ones handled above.
    super.handleComponentEvent(event);
  }
    
///////////////////////////////////////////////////////////////
// Lexicon
///////////////////////////////////////////////////////////////

  static final UiLexicon lex = UiLexicon.makeUiLexicon(BMemberManager.class);  
  
  /**
   * Return the lexicon for this class.
   */
  public static UiLexicon lex() { return lex; }
  /**
   * The headless flag is read once, when the class loads, inside a privileged block, so that a
   * security manager's property checks are made against this class's permissions.
   */
  private static final boolean HEADLESS = AccessController.doPrivileged(
    (PrivilegedAction<Boolean>)() -> Boolean.getBoolean("java.awt.headless"));


}
