/*
 * Tests the job step chooser and the retention policy field editors. Two step types and several
 * factories are declared here: TestFactory subclasses accept only stage type A on a batch job
 * target, while BServiceBoundFactory offers only B. Chooser tests preset the dialog's selected row
 * and button with BCommandDialog.answer before calling choose, then inspect the dialog's last
 * title and content. The retention tests walk the editors' widget trees with find and menu to set
 * values or pick commands, then compare saveValue against a newly built policy.
 */
package com.tridium.batchJob;

import static org.junit.Assert.*;

import javax.baja.batchJob.BBatchJob;
import javax.baja.batchJob.BJobStep;
import javax.baja.batchJob.retention.BKeepNExecutionsRetentionPolicy;
import javax.baja.batchJob.retention.BKeepNPerDeviceRetentionPolicy;
import javax.baja.batchJob.ui.BJobStepFactory;
import javax.baja.retention.BPermanentRetentionPolicy;
import javax.baja.retention.BTimeSinceLastModified;
import javax.baja.sys.*;
import javax.baja.ui.BAbstractButton;
import javax.baja.ui.BButton;
import javax.baja.ui.BCheckBox;
import javax.baja.ui.BDialog;
import javax.baja.ui.BMenu;
import javax.baja.ui.BWidget;
import javax.baja.ui.Command;
import javax.baja.ui.table.BTable;
import javax.baja.ui.table.TableModel;
import javax.baja.workbench.fieldeditor.BWbFieldEditor;

import org.junit.Test;

import com.tridium.batchJob.ui.JobStepChooser;
import com.tridium.batchJob.ui.retention.BKeepNExecutionsRetentionPolicyFE;
import com.tridium.batchJob.ui.retention.BKeepNPerDeviceRetentionPolicyFE;
import com.tridium.platform.ui.util.BCommandDialog;
import com.tridium.retention.ui.BPermanentRetentionPolicyFE;
import com.tridium.retention.ui.BRetentionPolicyFE;
import com.tridium.retention.ui.BTimeSinceLastModifiedFE;
import com.tridium.workbench.fieldeditors.BIntegerFE;
import com.tridium.workbench.fieldeditors.BRelTimeFE;

public class BatchJobTest
{
  /**
   * A minimal step subtype with its own Type, so the chooser can be asked for this stage type.
   */
  public static class BStepA extends BJobStep
  {
    public Type getType() { return TYPE; }
    public static final Type TYPE = Sys.loadType(BStepA.class);
  }

  public static class BStepB extends BJobStep
  {
    public Type getType() { return TYPE; }
    public static final Type TYPE = Sys.loadType(BStepB.class);
  }

  /** Makes a step of the stage type it was asked for; valid for a batch job target. */
  public abstract static class TestFactory extends BJobStepFactory
  {
    /**
     * Only stage type A is offered, so a chooser asked for B never sees these factories.
     */
    public Type[] getStageTypes() { return new Type[] { BStepA.TYPE }; }

    public boolean isValidFor(BBatchJob job, BObject target, Type stageType, BObject arg) throws Exception
    {
      // Both conditions must hold; the test at 268 passes a plain BComponent target and gets null.
      return stageType.is(BStepA.TYPE) && target instanceof BBatchJob;
    }

    public BJobStep makeStep(BWidget owner, BBatchJob job, BObject target, BObject arg, Context cx)
    {
      BJobStep step = new BStepA();
      // Tags the step with the making factory's type name, so the test can tell which row was
      // chosen.
      step.add("madeBy", BString.make(getType().getTypeName()));
      return step;
    }
  }

  public static class BZuluFactory extends TestFactory
  {
    public static final BZuluFactory INSTANCE = new BZuluFactory();
    public Type getType() { return TYPE; }
    public static final Type TYPE = Sys.loadType(BZuluFactory.class);
  }

  public static class BAlphaFactory extends TestFactory
  {
    public static final BAlphaFactory INSTANCE = new BAlphaFactory();
    public Type getType() { return TYPE; }
    public static final Type TYPE = Sys.loadType(BAlphaFactory.class);
  }

  /** Leaves getType() to the base, so its lexicon entries are the base type's. */
  public static class BPlainFactory extends TestFactory
  {
    public static final BPlainFactory INSTANCE = new BPlainFactory();
    public static final Type TYPE = Sys.loadType(BPlainFactory.class);
  }

  /** Makes B steps, valid only where the batch job service resolves (the stand-in station has none). */
  public static class BServiceBoundFactory extends BJobStepFactory
  {
    public static final BServiceBoundFactory INSTANCE = new BServiceBoundFactory();
    public Type[] getStageTypes() { return new Type[] { BStepB.TYPE }; }
    public BJobStep makeStep(BWidget owner, BBatchJob job, BObject target, BObject arg, Context cx) { return new BStepB(); }
    public Type getType() { return TYPE; }
    public static final Type TYPE = Sys.loadType(BServiceBoundFactory.class);
  }

  @Test public void we6ChooserOffersValidFactoriesByNameAndMakesTheChosenStep()
    throws Exception
  {
    // Referencing each factory's TYPE runs that class's static initializer, so every Type is
    // loaded before the chooser looks for factories.
    assertNotNull(BZuluFactory.TYPE.getTypeName() + BAlphaFactory.TYPE.getTypeName() + BPlainFactory.TYPE.getTypeName() + BServiceBoundFactory.TYPE.getTypeName());
    BBatchJob job = new BBatchJob();
    // Selects row 2 and presses OK; with rows in the order Alpha, the summary row, then Zulu, row
    // 2 is Zulu, hence madeBy "ZuluFactory".
    BCommandDialog.answer(2, BDialog.OK);
    BJobStep step = new JobStepChooser(BStepA.TYPE).choose(new BWidget(), job, job, null);
    assertEquals("ZuluFactory", step.get("madeBy").toString());
    assertEquals("New Job Step", BCommandDialog.getLastTitle());
    TableModel rows = find(BCommandDialog.getLastContent(), BTable.class).getModel();
    assertEquals("Summary", rows.getColumnName(1));
    assertEquals("Alpha Factory", rows.getValueAt(0, 1));
    assertEquals("Makes a step of a batch job", rows.getValueAt(1, 1));
    assertEquals("Zulu Factory", rows.getValueAt(2, 1));

    // Row -1 means nothing is selected, and OK then yields no step.
    BCommandDialog.answer(-1, BDialog.OK);
    assertNull("OK needs a selected row", new JobStepChooser(BStepA.TYPE).choose(new BWidget(), job, job, null));
    // Cancel yields null even when a row is selected.
    BCommandDialog.answer(0, BDialog.CANCEL);
    assertNull(new JobStepChooser(BStepA.TYPE).choose(new BWidget(), job, job, null));
  }

  @Test public void chooserWithNoValidFactoryShowsAnErrorAndMakesNothing()
    throws Exception
  {
    assertNotNull(BServiceBoundFactory.TYPE);
    BBatchJob job = new BBatchJob();
    // Only the B factory offers B, and it is not valid here, so choose shows the error dialog and
    // returns null.
    assertNull(new JobStepChooser(BStepB.TYPE).choose(new BWidget(), job, job, null));
    assertEquals("No kind of step can be added to this job here.", BDialog.getLastError()[1]);
    assertNull(new JobStepChooser(BStepA.TYPE).choose(new BWidget(), job, new BComponent(), null));
  }

  @Test public void we7RetentionPolicyEditorOffersThePoliciesThatApplyAndSavesTheChosenOne()
    throws Exception
  {
    BRetentionPolicyFE fe = new BRetentionPolicyFE();
    fe.loadValue(new BTimeSinceLastModified(BRelTime.makeDays(2)), null);
    // The first BRelTimeFE under the editor is the inner editor for the loaded policy's time.
    find(fe, BRelTimeFE.class).setTime(BRelTime.makeDays(3));
    assertTrue("an edit in the first inner editor", fe.isModified());
    assertEquals(new BTimeSinceLastModified(BRelTime.makeDays(3)), fe.saveValue(null));

    Command[] menu = menu(fe);
    // With no facets the menu has 3 policy commands; the driver:Device domainType facet at 290
    // raises that to 4.
    assertEquals(3, menu.length);
    Command keepN = null;
    // Commands are matched by their label, which is the policy's type name.
    for (Command c : menu) if (c.getLabel().equals("KeepNExecutionsRetentionPolicy")) keepN = c;
    keepN.invoke();
    assertTrue(fe.isModified());
    assertNotNull(find(fe, BKeepNExecutionsRetentionPolicyFE.class));
    // Switching policy through the menu loads that policy's default, which is what saveValue then
    // returns.
    assertEquals(BKeepNExecutionsRetentionPolicy.DEFAULT, fe.saveValue(null));

    BRetentionPolicyFE perDevice = new BRetentionPolicyFE();
    perDevice.loadValue(BPermanentRetentionPolicy.DEFAULT, BFacets.make("domainType", "driver:Device"));
    assertEquals(4, menu(perDevice).length);
    // The inner editor matches the type of the loaded value.
    assertNotNull(find(perDevice, BPermanentRetentionPolicyFE.class));
  }

  @Test public void eachRetentionEditorSavesANewPolicyFromItsWidgets()
    throws Exception
  {
    BTimeSinceLastModifiedFE time = new BTimeSinceLastModifiedFE();
    time.loadValue(new BTimeSinceLastModified(BRelTime.makeDays(1)), null);
    find(time, BRelTimeFE.class).setTime(BRelTime.makeHours(5));
    assertTrue(time.isModified());
    assertEquals(new BTimeSinceLastModified(BRelTime.makeHours(5)), time.saveValue(null));

    BKeepNExecutionsRetentionPolicyFE keepN = new BKeepNExecutionsRetentionPolicyFE();
    keepN.loadValue(new BKeepNExecutionsRetentionPolicy(3, false), null);
    find(keepN, BIntegerFE.class).setText("4");
    // Pressing the check box flips the loaded false to true, so the saved policy is (4, true).
    find(keepN, BCheckBox.class).press();
    assertTrue(keepN.isModified());
    assertEquals(new BKeepNExecutionsRetentionPolicy(4, true), keepN.saveValue(null));

    BKeepNPerDeviceRetentionPolicyFE perDevice = new BKeepNPerDeviceRetentionPolicyFE();
    perDevice.loadValue(new BKeepNPerDeviceRetentionPolicy(2, 5), null);
    // find returns only the first integer editor, so 7 replaces the first value (2) and the second
    // stays 5.
    find(perDevice, BIntegerFE.class).setText("7");
    assertEquals(new BKeepNPerDeviceRetentionPolicy(7, 5), perDevice.saveValue(null));

    BPermanentRetentionPolicyFE permanent = new BPermanentRetentionPolicyFE();
    permanent.loadValue(BPermanentRetentionPolicy.DEFAULT, null);
    // Saving an unedited permanent policy returns the very same DEFAULT instance.
    assertSame(BPermanentRetentionPolicy.DEFAULT, permanent.saveValue(null));
    // makeFor must pick this editor class for a permanent policy.
    assertEquals(BPermanentRetentionPolicyFE.TYPE.getTypeInfo(), BWbFieldEditor.makeFor(BPermanentRetentionPolicy.DEFAULT).getType().getTypeInfo());
  }

  private static Command[] menu(BRetentionPolicyFE fe)
  {
    // The first button in the tree is the one whose menu lists the policy commands.
    BButton button = find(fe, BButton.class);
    BMenu menu = button.getMenuController().getMenu(button);
    return menu.getCommands();
  }

  /** The first widget of the class under w, depth first. */
  private static <T> T find(BWidget w, Class<T> cls)
  {
    for (BWidget kid : w.getChildren(BWidget.class))
    {
      // A child is tested before its own subtree is searched, so the nearest match in earlier
      // branches wins; null means no match anywhere below.
      if (cls.isInstance(kid)) return cls.cast(kid);
      T t = find(kid, cls);
      if (t != null) return t;
    }
    return null;
  }
}
