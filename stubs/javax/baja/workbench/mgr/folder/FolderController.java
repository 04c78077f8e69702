/* Stand-in for the folder manager's controller: new folder and the all-descendants toggle. */
package javax.baja.workbench.mgr.folder;

import javax.baja.sys.BComponent;
import javax.baja.ui.CommandArtifact;
import javax.baja.workbench.mgr.BAbstractManager;
import javax.baja.workbench.mgr.MgrController;

public class FolderController
  extends MgrController
{
  public FolderController(BAbstractManager manager)
  {
    super(manager);
    newFolder = new MgrCommand(manager, LEX, "commands.newFolder")
    {
      public CommandArtifact doInvoke()
      {
        FolderModel model = (FolderModel)getManager().getModel();
        ((BComponent)getManager().getCurrentValue()).add("Folder?", (BComponent)model.getFolderType().getInstance());
        return null;
      }
    };
    allDescendants = new MgrToggleCommand(manager, LEX, "commands.allDescendants")
    {
      public void setSelected(boolean sel)
      {
        super.setSelected(sel);
        ((FolderModel)getManager().getModel()).setAllDescendants(sel);
        doAllDescendants(sel);
      }
    };
  }

  protected IMgrCommand[] makeCommands() { return new IMgrCommand[] { newFolder, allDescendants, newCommand, edit }; }

  public void doAllDescendants(boolean selected) { getManager().getModel().getTable().reload(); }

  public final MgrCommand newFolder;
  public final MgrToggleCommand allDescendants;
}
