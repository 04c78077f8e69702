/*
 * Stand-in for the manager's controller: the commands (new, edit, learn mode, discover, cancel,
 * add, match, quick add and match, template mode), their action bar, and the selection of the
 * manager's table. Add and match work on the selected rows of the learn table.
 */
package javax.baja.workbench.mgr;

import javax.baja.job.BJob;
import javax.baja.sys.BComponent;
import javax.baja.sys.Context;
import javax.baja.ui.BButton;
import javax.baja.ui.BWidget;
import javax.baja.ui.Command;
import javax.baja.ui.CommandArtifact;
import javax.baja.ui.pane.BGridPane;
import javax.baja.ui.util.UiLexicon;

import com.tridium.workbench.job.BJobBar;

public class MgrController
{
  public MgrController(BAbstractManager manager)
  {
    this.manager = manager;
    newCommand = new Cmd(manager, "commands.new") { public CommandArtifact doInvoke() throws Exception { return doNew(null); } };
    edit = new Cmd(manager, "commands.edit") { public CommandArtifact doInvoke() throws Exception { return doEdit(null); } };
    learnMode = new MgrToggleCommand(manager, LEX, "commands.learnMode");
    discover = new Cmd(manager, "commands.discover") { public CommandArtifact doInvoke() throws Exception { return doDiscover(null); } };
    cancel = new Cmd(manager, "commands.cancel") { public CommandArtifact doInvoke() throws Exception { return doCancel(null); } };
    add = new Cmd(manager, "commands.add") { public CommandArtifact doInvoke() throws Exception { return doAdd(true, null); } };
    quickAdd = new Cmd(manager, "commands.quickAdd") { public CommandArtifact doInvoke() throws Exception { return doAdd(false, null); } };
    match = new Cmd(manager, "commands.match") { public CommandArtifact doInvoke() throws Exception { return doMatch(true, null); } };
    quickMatch = new Cmd(manager, "commands.quickMatch") { public CommandArtifact doInvoke() throws Exception { return doMatch(false, null); } };
    templateMode = new MgrToggleCommand(manager, LEX, "commands.templateMode");
  }

  public BAbstractManager getManager() { return manager; }

  protected IMgrCommand[] makeCommands() { return new IMgrCommand[] { newCommand, edit, learnMode, discover, cancel, add, match }; }

  public IMgrCommand[] getCommands() { if (commands == null) commands = makeCommands(); return commands; }

  /**
   * Does nothing in this stub, so the commands' enabled state never changes. The real
   * MgrController uses this call to refresh which commands are enabled, for example after the
   * table's selection changes.
   */
  public void updateCommands() { }

  public BWidget makeActionBar() { return makeActionPane(getCommands()); }

  public BWidget makeActionPane(IMgrCommand[] cmds)
  {
    BGridPane pane = new BGridPane(cmds.length);
    for (IMgrCommand c : cmds) if (c instanceof Command) pane.add(null, new BButton((Command)c));
    return pane;
  }

  public IMgrCommand[] getDropDownCommands(IMgrCommand command) { return null; }

  public BMgrTable getTable() { return manager.getModel().getTable(); }
  public int[] getSelectedRows() { return getTable().getSelection().getRows(); }

  public MgrEdit makeEdit(String label) { return new MgrEdit(manager, label); }

  public CommandArtifact doNew(Context cx)
    throws Exception
  {
    MgrTypeInfo[] types = manager.getModel().getNewTypes();
    if (types.length == 0) return null;
    MgrEdit e = makeEdit(newCommand.getLabel());
    e.addRow(manager.getModel().newInstance(types[0]));
    return e.invoke(cx);
  }

  public CommandArtifact doEdit(Context cx)
    throws Exception
  {
    BComponent[] sel = getTable().getSelectedComponents();
    if (sel.length == 0) return null;
    MgrEdit e = makeEdit(edit.getLabel());
    for (BComponent c : sel) e.addRow(c);
    return e.invoke(cx);
  }

  public CommandArtifact doDiscover(Context cx)
    throws Exception
  {
    learnMode.setSelected(true);
    MgrLearn learn = manager.getLearn();
    if (learn != null && manager.getCurrentValue() != null) learn.load((BComponent)manager.getCurrentValue());
    return null;
  }

  /** Cancels the job shown in the manager's job bar. */
  public CommandArtifact doCancel(Context cx)
  {
    for (Object part : manager.getAttached())
    {
      BJob job = part instanceof BJobBar ? ((BJobBar)part).getJob() : null;
      if (job != null && job.isAlive()) job.cancel();
    }
    return null;
  }

  /** Adds the selected discovery rows, each as a new component of its first type. */
  public CommandArtifact doAdd(boolean dialog, Context cx)
    throws Exception
  {
    MgrLearn learn = manager.getLearn();
    Object[] sel = learn.getTable().getSelectedObjects();
    MgrEdit e = makeEdit(add.getLabel());
    for (Object d : sel)
    {
      MgrTypeInfo[] types = learn.toTypes(d);
      if (types.length == 0) continue;
      MgrEditRow row = e.addRow(manager.getModel().newInstance(types[0]), d);
      learn.toRow(d, row);
    }
    if (e.getRows().length == 0) return null;
    return dialog ? e.invoke(cx) : e.commit();
  }

  /** Matches the selected discovery row with the selected database row. */
  public CommandArtifact doMatch(boolean dialog, Context cx)
    throws Exception
  {
    Object[] d = manager.getLearn().getTable().getSelectedObjects();
    BComponent[] c = getTable().getSelectedComponents();
    if (d.length == 0 || c.length == 0) return null;
    return doMatch(d[0], c[0], cx);
  }

  public CommandArtifact doMatch(Object discovery, BComponent database, Context cx)
    throws Exception
  {
    MgrEdit e = makeEdit(match.getLabel());
    manager.getLearn().toRow(discovery, e.addRow(database, discovery));
    return e.invoke(cx);
  }

  public interface IMgrCommand { }

  public static class MgrCommand
    extends Command
    implements IMgrCommand
  {
    public MgrCommand(BWidget owner, UiLexicon lexicon, String keyBase) { super(owner, lexicon, keyBase); }
    public CommandArtifact doInvoke() throws Exception { return null; }
    /**
     * This stub ignores the flags. The real MgrCommand keeps them to decide where the command
     * appears, such as the menu bar, the toolbar or the action bar.
     */
    public void setFlags(int flags) { }
  }

  public static class MgrToggleCommand
    extends MgrCommand
  {
    public MgrToggleCommand(BWidget owner, UiLexicon lexicon, String keyBase) { super(owner, lexicon, keyBase); }
    public boolean isSelected() { return selected; }
    public void setSelected(boolean selected) { this.selected = selected; }
    public CommandArtifact doInvoke() throws Exception { setSelected(!isSelected()); return null; }
    private boolean selected;
  }

  private class Cmd
    extends MgrCommand
  {
    Cmd(BWidget owner, String key) { super(owner, LEX, key); }
  }

  public final MgrCommand newCommand;
  public final MgrCommand edit;
  public final MgrToggleCommand learnMode;
  public final MgrCommand discover;
  public final MgrCommand cancel;
  public final MgrCommand add;
  public final MgrCommand quickAdd;
  public final MgrCommand match;
  public final MgrCommand quickMatch;
  public final MgrToggleCommand templateMode;

  private final BAbstractManager manager;
  private IMgrCommand[] commands;
  protected static final UiLexicon LEX = UiLexicon.makeUiLexicon(MgrController.class);
}
