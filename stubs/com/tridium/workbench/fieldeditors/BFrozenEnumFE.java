/* Stand-in for the host's field editor of an enum (a drop-down of its tags). */
package com.tridium.workbench.fieldeditors;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.workbench.fieldeditor.BWbFieldEditor;

public class BFrozenEnumFE
  extends BWbFieldEditor
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BFrozenEnumFE.class);
}
