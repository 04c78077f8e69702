/*
 * Shows only a label with the permanent retention policy's display name, offering no inputs, and
 * saving returns the passed object unchanged.
 */
package com.tridium.retention.ui;

import javax.baja.retention.BPermanentRetentionPolicy;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BLabel;
import javax.baja.workbench.fieldeditor.BWbFieldEditor;

public class BPermanentRetentionPolicyFE extends BWbFieldEditor
{
  public BPermanentRetentionPolicyFE()
  {
    // The display name is read with a null context and fixed when the editor is built.
    setContent(new BLabel(BPermanentRetentionPolicy.TYPE.getTypeInfo().getDisplayName(null)));
  }

  protected BObject doSaveValue(BObject obj, Context context) throws Exception
  {
    return obj;
  }

  public Type getType()
  {
    return TYPE;
  }

  public static final Type TYPE = Sys.loadType(BPermanentRetentionPolicyFE.class);
}
