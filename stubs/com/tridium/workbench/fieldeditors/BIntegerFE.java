/* Stand-in for the host's integer field editor: a text field; save parses it. */
package com.tridium.workbench.fieldeditors;

import javax.baja.sys.BInteger;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.workbench.fieldeditor.BWbFieldEditor;

public class BIntegerFE
  extends BWbFieldEditor
{

  /** A user's typing: the text changes and the editor is modified. */
  public void setText(String text)
  {
    this.text = text;
    setModified();
  }

  protected void doLoadValue(BObject value, Context cx) { text = String.valueOf(((BInteger)value).getInt()); }

  protected BObject doSaveValue(BObject value, Context cx) { return BInteger.make(Integer.parseInt(text.trim())); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BIntegerFE.class);

  private volatile String text = "";
}
