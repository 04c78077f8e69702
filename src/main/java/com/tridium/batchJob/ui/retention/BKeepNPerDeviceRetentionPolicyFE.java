/*
 * Edits a BKeepNPerDeviceRetentionPolicy through two integer fields, one limit for successful
 * results and one for unsuccessful ones, laid out as label-widget pairs in a two-column grid. Each
 * field's change event is linked to setModified. Loading wraps the policy's two int limits in
 * BIntegers for the fields, and saving reads both fields back and constructs a new policy, so the
 * passed object is left unchanged.
 */
package com.tridium.batchJob.ui.retention;

import com.tridium.ui.util.LabelUtil;
import com.tridium.workbench.fieldeditors.BIntegerFE;

import javax.baja.batchJob.retention.BKeepNPerDeviceRetentionPolicy;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.NiagaraSlots;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BInteger;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.pane.BGridPane;
import javax.baja.util.LexiconText;
import javax.baja.workbench.fieldeditor.BWbFieldEditor;

/**
 * BKeepNPerDeviceRetentionPolicyFE is the field editor used for editing a BKeepNPerDeviceRetentionPolicy.
 *
 */

@NiagaraType
(
    agent = @AgentOn(types = "batchJob:KeepNPerDeviceRetentionPolicy")
)
@NiagaraSlots
public class BKeepNPerDeviceRetentionPolicyFE extends BWbFieldEditor
{
  public BKeepNPerDeviceRetentionPolicyFE()
  {
    BGridPane p2 = new BGridPane(2);
    LabelUtil
        .addLabelWidgetPair(p2, LexiconText.make(TYPE,
            "KeepNPerDeviceRetentionPolicyFE.successfulRetentionLimit"),
            successfulRetentionLimitFE = new BIntegerFE(), false);
    // Linking pluginModified to setModified lets an edit in either limit field flag the policy as
    // changed.
    linkTo(successfulRetentionLimitFE, BIntegerFE.pluginModified,
        setModified);

    LabelUtil
        .addLabelWidgetPair(p2, LexiconText.make(TYPE,
                "KeepNPerDeviceRetentionPolicyFE.unsuccessfulRetentionLimit"),
            unsuccessfulRetentionLimitFE = new BIntegerFE(), false);
    linkTo(unsuccessfulRetentionLimitFE, BIntegerFE.pluginModified,
        setModified);
    // The two-column grid is the whole content, one row per limit.
    setContent(p2);
  }

  @Override
  protected void doSetReadonly(boolean b)
  {
    // Both limit fields follow the readonly state together.
    successfulRetentionLimitFE.setReadonly(b);
    unsuccessfulRetentionLimitFE.setReadonly(b);
  }

  @Override
  protected void doLoadValue(BObject obj, Context context)
  {
    // The loaded object must be a BKeepNPerDeviceRetentionPolicy, or this cast throws a
    // ClassCastException.
    BKeepNPerDeviceRetentionPolicy ruleIn = (BKeepNPerDeviceRetentionPolicy) obj;
    successfulRetentionLimitFE
        .loadValue(
            BInteger.make(ruleIn.getSuccessfulRetentionLimit()),
            context);
    unsuccessfulRetentionLimitFE
        .loadValue(BInteger.make
            (ruleIn.getUnsuccessfulRetentionLimit()),
            context);
  }

  @Override
  protected BObject doSaveValue(BObject obj, Context context) throws Exception
  {
    // Argument order matters: the successful limit is passed first and the unsuccessful limit
    // second, the same pairing used when loading.
    return new BKeepNPerDeviceRetentionPolicy(
        ((BInteger) successfulRetentionLimitFE
            .saveValue(context))
            .getInt(),
        ((BInteger) unsuccessfulRetentionLimitFE
            .saveValue(context))
            .getInt());
  }

  public Type getType()
  {
    return TYPE;
  }

  public static final Type TYPE = Sys.loadType(BKeepNPerDeviceRetentionPolicyFE.class);
  // Both fields are final and are assigned inline inside the constructor's addLabelWidgetPair
  // calls.
  private final BIntegerFE successfulRetentionLimitFE;
  private final BIntegerFE unsuccessfulRetentionLimitFE;
}
