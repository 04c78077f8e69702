/* Stand-in for the platform web views' field helper: one field by name, its facets and read-only state; it writes the field and saves it from the form. */
package com.tridium.platform.hx.util;

import javax.baja.hx.HxOp;
import javax.baja.sys.BFacets;
import javax.baja.sys.BObject;

public abstract class HxViewHelper
{
  protected HxViewHelper(String fieldName, String label, BFacets facets)
  {
    this.fieldName = fieldName;
    this.label = label;
    this.facets = facets;
  }

  public abstract void write(BObject value, HxOp op) throws Exception;
  public abstract BObject save(BObject value, HxOp op) throws Exception;

  public boolean isFormValueAvailable(HxOp op) { return !readonly && op.getFormValue(fieldName) != null; }

  public boolean isReadonly() { return readonly; }
  public void setReadonly(boolean readonly) { this.readonly = readonly; }

  protected final String fieldName;
  protected final String label;
  protected final BFacets facets;
  private boolean readonly;
}
