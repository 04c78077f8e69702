/*
 * Edits a BKeepNExecutionsRetentionPolicy with an integer field for how many executions to keep
 * and a checkbox for counting only successful ones. The constructor builds both widgets and links
 * their change events to setModified. doLoadValue copies the policy's two properties into the
 * widgets, and doSaveValue builds a new policy from their current state, leaving the passed object
 * untouched.
 */
package com.tridium.batchJob.ui.retention;

import com.tridium.ui.util.LabelUtil;
import com.tridium.workbench.fieldeditors.BIntegerFE;

import javax.baja.batchJob.retention.BKeepNExecutionsRetentionPolicy;
import javax.baja.sys.BInteger;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BCheckBox;
import javax.baja.ui.pane.BGridPane;
import javax.baja.util.Lexicon;
import javax.baja.util.LexiconText;
import javax.baja.workbench.fieldeditor.BWbFieldEditor;

public class BKeepNExecutionsRetentionPolicyFE extends BWbFieldEditor {
   public BKeepNExecutionsRetentionPolicyFE()
   {
      BGridPane p1 = new BGridPane(1);
      BGridPane p2 = new BGridPane(2);
      LabelUtil.addLabelWidgetPair(p2, LexiconText.make(TYPE, "KeepNExecutionsRetentionPolicyFE.numberToRetain"), numberToRetainFE = new BIntegerFE());
      // Any edit in the integer editor marks this whole editor modified.
      linkTo(numberToRetainFE, BIntegerFE.pluginModified, setModified);

      p1.add(null, p2);
      // The checkbox label comes straight from the batchJob lexicon, while the number label is
      // resolved through this type's lexicon.
      p1.add(null, countOnlySuccessfulCheckBox = new BCheckBox(Lexicon.make("batchJob").getText("KeepNExecutionsRetentionPolicyFE.countOnlySuccessful")));
      linkTo(countOnlySuccessfulCheckBox, BCheckBox.actionPerformed, setModified);

      setContent(p1);
   }

   protected void doSetReadonly(boolean b)
   {
      numberToRetainFE.setReadonly(b);
      // The checkbox takes readonly by being disabled, so true here means not enabled.
      countOnlySuccessfulCheckBox.setEnabled(!b);
   }

   protected void doLoadValue(BObject obj, Context context)
   {
      // The loaded object must be a BKeepNExecutionsRetentionPolicy; any other type fails this
      // cast with a ClassCastException.
      BKeepNExecutionsRetentionPolicy ruleIn = (BKeepNExecutionsRetentionPolicy)obj;
      numberToRetainFE.loadValue(BInteger.make(ruleIn.getNumberToRetain()), context);
      countOnlySuccessfulCheckBox.setSelected(ruleIn.getCountOnlySuccessful());
   }

   protected BObject doSaveValue(BObject obj, Context context) throws Exception
   {
      // The integer editor's saved value is cast to BInteger and unwrapped to an int.
      return new BKeepNExecutionsRetentionPolicy(((BInteger) numberToRetainFE.saveValue(context)).getInt(), countOnlySuccessfulCheckBox.isSelected());
   }

   public Type getType()
   {
      return TYPE;
   }

   public static final Type TYPE = Sys.loadType(BKeepNExecutionsRetentionPolicyFE.class);

   private BIntegerFE numberToRetainFE;
   private BCheckBox countOnlySuccessfulCheckBox;
}
