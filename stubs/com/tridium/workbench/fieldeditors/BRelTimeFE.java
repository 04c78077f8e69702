/* Stand-in for the host's relative time field editor: the time it shows, with the facets it was loaded with. */
package com.tridium.workbench.fieldeditors;

import javax.baja.sys.BObject;
import javax.baja.sys.BRelTime;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.workbench.fieldeditor.BWbFieldEditor;

public class BRelTimeFE
  extends BWbFieldEditor
{

  /** A user's edit: the time changes and the editor is modified. */
  public void setTime(BRelTime time)
  {
    this.time = time;
    setModified();
  }

  protected void doLoadValue(BObject value, Context cx) { time = (BRelTime)value; }

  protected BObject doSaveValue(BObject value, Context cx) { return time; }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BRelTimeFE.class);

  private volatile BRelTime time;
}
