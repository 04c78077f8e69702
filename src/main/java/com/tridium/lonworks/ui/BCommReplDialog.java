package com.tridium.lonworks.ui;

import javax.baja.lonworks.datatypes.BNeuronId;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BDialog;
import javax.baja.ui.BTextField;
import javax.baja.ui.BWidget;

/**
 * BCommReplDialog asks for the neuron id of the node to commission or replace a device with. The
 * neuron id field starts with the first choice, and the user may type another. OK answers 1, the
 * service pin button answers SERVICE_PIN, and cancel or closing answers neither.
 */
public class BCommReplDialog
  extends BDialog
{
  public static final int SERVICE_PIN = 16;

  public BCommReplDialog(BWidget owner, String title, BNeuronId[] choices)
  {
    super(owner, title, null, BDialog.OK | SERVICE_PIN | BDialog.CANCEL);
    String first = "";
    if (choices.length > 0)
    {
      first = choices[0].toString();
    }
    add("neuronId", new BTextField(first));
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BCommReplDialog.class);

  /**
   * Returns the neuron id in the field, or null when the field is empty.
   */
  public BNeuronId getSelectedNeuronId()
  {
    String text = ((BTextField)get("neuronId")).getText().trim();
    if (text.length() == 0)
    {
      return null;
    }
    return BNeuronId.make(text);
  }
}
