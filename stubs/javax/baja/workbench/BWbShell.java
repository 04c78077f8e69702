/* Stand-in for the desktop tool's shell: holds the views opened in it and their refresh and save commands. */
package javax.baja.workbench;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidgetShell;
import javax.baja.ui.Command;
import javax.baja.ui.CommandArtifact;

public class BWbShell
  extends BWidgetShell
{
  /** Reloads each view in the shell from the value it holds. */
  public Command getRefreshCommand() { return refresh; }
  /** Saves each modified view in the shell. */
  public Command getSaveCommand() { return save; }

  private final Command refresh = new Command(this, javax.baja.ui.util.UiLexicon.makeUiLexicon(BWbShell.class), "refresh")
  {
    public CommandArtifact doInvoke() throws Exception
    {
      for (BWbPlugin p : getChildren(BWbPlugin.class)) p.loadValue(p.getCurrentValue());
      return null;
    }
  };

  private final Command save = new Command(this, javax.baja.ui.util.UiLexicon.makeUiLexicon(BWbShell.class), "save")
  {
    public CommandArtifact doInvoke() throws Exception
    {
      for (BWbPlugin p : getChildren(BWbPlugin.class)) if (p.isModified()) p.saveValue();
      return null;
    }
  };

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BWbShell.class);
}
