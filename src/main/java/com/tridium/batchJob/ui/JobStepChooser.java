package com.tridium.batchJob.ui;

import com.tridium.platform.ui.util.BBox;
import com.tridium.platform.ui.util.BCommandBoundTable;
import com.tridium.platform.ui.util.BCommandDialog;
import com.tridium.platform.ui.util.BCommandEnablePolicy;
import com.tridium.platform.ui.util.CommandBindings;
import com.tridium.platform.ui.util.DialogCommand;
import com.tridium.ui.theme.Theme;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.stream.Collectors;

import javax.baja.batchJob.BBatchJob;
import javax.baja.batchJob.BJobStep;
import javax.baja.batchJob.ui.BJobStepFactory;
import javax.baja.gx.BImage;
import javax.baja.gx.BInsets;
import javax.baja.registry.TypeInfo;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BBorder;
import javax.baja.ui.BDialog;
import javax.baja.ui.BLabel;
import javax.baja.ui.BWidget;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.enums.BScrollBarPolicy;
import javax.baja.ui.pane.BBorderPane;
import javax.baja.ui.pane.BConstrainedPane;
import javax.baja.ui.pane.BEdgePane;
import javax.baja.ui.pane.BScrollPane;
import javax.baja.ui.table.BTable;
import javax.baja.ui.table.TableModel;
import javax.baja.util.Lexicon;

/**
 * JobStepChooser prompts the user for a new job stage, and then creates that new JobStage instance
 * using a specified {@link BJobStepFactory}.
 *
 */
public class JobStepChooser
{

  /**
   * Constructs a chooser to use factories for a given step type
   *
   * @param stageType The type of step that needs to be constructed
   */
  public JobStepChooser(Type stageType)
  {
    this.stageType = stageType;
  }

  /**
   * Returns the type of job step that needs to be constructed.
   *
   * @return The type of the job step
   */
  public Type getStageType()
  {
    return stageType;
  }

  /**
   * Allows the user to select a factory and create a new job step through that factory's makeStep method.
   *
   * @param owner BWidget where the new job step will be attached
   * @param currentBatchJob BBatchJob that will carry out the new job step
   * @param jobTarget BObject which is the target of the new job step
   * @param cx Context in which this code will be run.
   * @return the new job step, or null if no factory was chosen
   */
  public BJobStep choose(BWidget owner, BBatchJob currentBatchJob, BObject jobTarget, Context cx) throws Exception
  {
    BJobStepFactory factory = chooseFactory(owner, currentBatchJob, jobTarget, cx);
    // No factory chosen, or none valid, yields null without calling makeStep.
    return  (factory == null) ? null : factory.makeStep(owner, currentBatchJob, jobTarget, cx);
  }

  /**
   * Shows a dialog to prompt the user to choose a job step to create.
   *
   * @param owner BWidget where the new job step will be attached
   * @param currentBatchJob BBatchJob that will carry out the new job step
   * @param jobTarget BObject which is the target of the new job step
   * @param cx Context in which this code will be run.
   * @return the selected job step factory
   */
  public BJobStepFactory chooseFactory(BWidget owner, BBatchJob currentBatchJob, BObject jobTarget, Context cx) throws Exception
  {
    // Collect the factories matching this chooser's stage type.
    List<BJobStepFactory> allFactories = new ArrayList<>(getAllFactories());

    // Sort the list by Factory Type's display name
    allFactories.sort((b1, b2) -> b1.getType().getDisplayName(cx).compareTo(b2.getType().getDisplayName(cx)));
    // Sorting a copy leaves the cached list from getAllFactories in registry order.
    return chooseFactory(owner, currentBatchJob, jobTarget, allFactories, cx);
  }

  /**
   * Shows a dialog to prompt with a job step factory after filtering the provided list to include only valid factories.
   *
   * @param owner BWidget where the new job steps will be attached
   * @param currentBatchJob BBatchJob that will carry out the new job step
   * @param jobTarget BObject which is the target of the new job step
   * @param factories List of JobStepFactories to be filtered
   * @param cx Context in which this code will be run.
   * @return the selected job step factory
   */
  public BJobStepFactory chooseFactory(BWidget owner, BBatchJob currentBatchJob, BObject jobTarget, List<BJobStepFactory> factories, Context cx) throws Exception
  {
    // Only take the valid factories.
    factories = factories.stream().filter(factory -> {
      try
      {
        // A factory that throws is logged and treated as invalid, so one failing factory does not
        // stop the dialog from showing the rest.
        return factory.isValidFor(currentBatchJob, jobTarget, stageType, null);
      }
      catch (Exception e)
      {
        Logger.getLogger("batchJob").log(Level.SEVERE, "Error filtering job factory", e);
        return false;
      }
    }).collect(Collectors.toList());

    // Exit early if there are no factories since we don't need to collect user input.
    if (factories.size() == 0)
    {
      BDialog.error(owner,
        lex.getText("JobStepChooser.noFactories.dlgTitle"),
        lex.getText("JobStepChooser.noFactories.dlgMessage"));
      // Returns null just as a cancelled dialog does, so callers cannot tell the two apart.
      return null;
    }

    // Create a table showing objects:
    CommandBindings bindings = new CommandBindings();
    FactoryModel factoryModel = new FactoryModel(factories, cx);
    BTable factoryTable = new BCommandBoundTable(factoryModel, new CommandBindings.TableController(bindings));

    // Create a dialog box showing the table:
    DialogCommand ok=DialogCommand.makeOk(factoryTable);
    DialogCommand cancel= DialogCommand.makeCancel(factoryTable);
    // OK stays disabled until exactly one row is selected; Cancel is always available.
    bindings.addCommand(ok, BCommandEnablePolicy.singleSelection);
    bindings.addCommand(cancel, BCommandEnablePolicy.always);
    // Double-clicking a row runs the same OK command, so it also closes the dialog with that row
    // selected.
    bindings.setDoubleClickCommand(ok);

    // Make the dialog label left aligned
    BLabel dlgLabel = new BLabel(lex.getText("JobStepChooser.dlgMessage"));
    dlgLabel.setHalign(BHalign.left);
    BBorderPane contentPane=new BBorderPane(
      new BEdgePane(
        dlgLabel,
        new BBox(300.0,0.0),
        new BBox(0.0,200.0),
        null,
        // Wrap the selection table with an inset border.
        new BBorderPane(
          new BBorderPane(factoryTable, BBorder.inset, BInsets.DEFAULT),
          10.0,0.0,4.0,0.0
        )
      ),
      4.0, 10.0, 4.0, 10.0
    );

    // Put content in a scroll pane in case it exceeds the dialog size.
    BScrollPane scroll=new BScrollPane(contentPane);
    scroll.setViewportBackground(Theme.scrollPane().getControlBackground());
    scroll.setBorderPolicy(BScrollBarPolicy.asNeeded);

    // Put scroll pane in constrained pane so we can limit the dialog's size.
    BConstrainedPane cpane=new BConstrainedPane(scroll);
    // Must run before getPreferredWidth below, or the fixed width would be computed from a stale
    // value.
    contentPane.computePreferredSize();
    cpane.setMaxWidth(NEW_STEP_MAX_DIALOG_WIDTH);
    // The width is the content's preferred width plus 50, for example 320 becomes 370, with a
    // fixed height of 400. The maximum width set above is 600.
    cpane.setFixedSize(contentPane.getPreferredWidth()+NEW_STEP_DIALOG_WIDTH_BUFFER, NEW_STEP_DIALOG_HEIGHT);

    // Place the dialog and return the selected factory if user hit OK:

    if (BDialog.OK==BCommandDialog.open(owner, lex.getText("JobStepChooser.dlgTitle"), cpane, new DialogCommand[]{ok, cancel}))
    {
      // Reached only when the dialog returns OK. OK is enabled only with a single row selected, so
      // the selected row indexes the filtered, sorted list held by the model.
      return factoryModel.getFactoryAt(factoryTable.getSelection().getRow());
    }

    return null;
  }

  /**
   * returns a cached (or retrieved) list of all job factories available in the
   * registry that correspond to this chooser's type information.
   */
  private List<BJobStepFactory> getAllFactories()
  {
    // The registry is scanned once per chooser; later calls reuse the cached list. An empty result
    // is cached too, since the field is then non-null.
    if (factories == null)
    {
      List<BJobStepFactory> matching = new ArrayList<>();

      for (TypeInfo factoryType : Sys.getRegistry().getConcreteTypes(BJobStepFactory.TYPE.getTypeInfo()))
      {
        BJobStepFactory factory = (BJobStepFactory) factoryType.getInstance();
        for (Type stageType : factory.getStageTypes())
        {
          // A factory matches when this chooser's type is, or extends, one of its stage types.
          if (this.stageType.is(stageType))
          {
            matching.add(factory);
            // Stops at the first match so a factory listing several matching stage types is added
            // only once.
            break;
          }
        }
      }
      factories = matching;
    }
    return factories;
  }

  /**
   * Rows follow the order of the given list, which the model stores without copying. Column 0
   * shows the factory type's display name and column 1 its description.
   */
  private static class FactoryModel extends TableModel
  {
    public FactoryModel(List<BJobStepFactory> factories, Context cx)
    {
      this.factories = factories;
      this.cx = cx;
    }

    public int getRowCount()
    {
      return factories.size();
    }

    public int getColumnCount()
    {
      return 2;
    }

    public String getColumnName(int col)
    {
      switch (col)
      {
        case 0:  return lex.getText("JobStepChooser.name");
        case 1:  return lex.getText("JobStepChooser.summary");
      }

      // Only columns 0 and 1 exist; any other index throws.
      throw new ArrayIndexOutOfBoundsException();
    }

    public BImage getRowIcon(int row)
    {
      return BImage.make(getFactoryAt(row).asObject().getIcon());
    }

    public Object getValueAt(int row, int col)
    {
      switch (col)
      {
        case 0: // Type
          return getFactoryAt(row).getType().getDisplayName(cx);
        case 1: // Description
          return getFactoryAt(row).getDescription(cx);
      }

      // Same column range as getColumnName; any other index throws.
      throw new ArrayIndexOutOfBoundsException();
    }

    public BJobStepFactory getFactoryAt(int row)
    {
      return factories.get(row);
    }

    private List<BJobStepFactory> factories;
    private Context cx;
  }

  /**
   * Stays null until the first getAllFactories call fills it.
   */
  private List<BJobStepFactory> factories = null;
  private Type stageType;
  
  private static Lexicon lex=Lexicon.make("batchJob");

  private static final int NEW_STEP_DIALOG_WIDTH_BUFFER = 50;
  private static final int NEW_STEP_MAX_DIALOG_WIDTH = 600;
  private static final int NEW_STEP_DIALOG_HEIGHT = 400;
}
