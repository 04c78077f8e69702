/* Stand-in for the host's option dialog: a dialog whose buttons can be relabelled; answered like any dialog. */
package com.tridium.ui;

import javax.baja.gx.BImage;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BButton;
import javax.baja.ui.BDialog;
import javax.baja.ui.BWidget;

public class BOptionDialog
  extends BDialog
{
  public BOptionDialog(BWidget owner, String title, Object content, int buttons, BImage icon, String details)
  {
    super(owner, title, content, buttons);
  }

  public BButton getCancelButton() { return cancelButton; }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BOptionDialog.class);

  private final BButton cancelButton = new BButton();
}
