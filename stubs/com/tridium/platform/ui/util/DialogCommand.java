/* Stand-in for the host's dialog button command: pressing it closes the dialog with its result. */
package com.tridium.platform.ui.util;

import javax.baja.ui.BDialog;
import javax.baja.ui.BWidget;
import javax.baja.ui.Command;
import javax.baja.ui.CommandArtifact;

public class DialogCommand
  extends Command
{
  public static DialogCommand makeOk(BWidget owner) { return new DialogCommand(owner, "OK", BDialog.OK); }
  public static DialogCommand makeCancel(BWidget owner) { return new DialogCommand(owner, "Cancel", BDialog.CANCEL); }

  private DialogCommand(BWidget owner, String label, int result)
  {
    super(owner, label, null, null, null);
    this.result = result;
  }

  public int getResult() { return result; }

  public CommandArtifact doInvoke() { return null; }

  private final int result;
}
