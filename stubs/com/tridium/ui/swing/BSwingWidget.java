/*
 * Stand-in for the host's widget that holds a Swing component. addToShell (the shell showing the
 * widget) makes the content and initializes the widget.
 */
package com.tridium.ui.swing;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;
import javax.baja.util.Lexicon;
import javax.baja.workbench.BWbShell;
import javax.swing.JComponent;

import com.tridium.ui.awt.AwtShellManager;

public abstract class BSwingWidget
  extends BWidget
{
  public abstract JComponent createContent();

  public void addToShell()
  {
    createContent();
    doInitialize();
  }

  protected void doInitialize() { }
  protected void removeFromShell() { }

  protected Lexicon getLexicon() { return Lexicon.make(getType().getModuleName()); }

  /** The key handling of the shell this widget is in, or null. */
  protected AwtShellManager getAwtShellManager()
  {
    for (Object p = getParent(); p != null; p = ((BWidget)p).getParent())
    {
      if (p instanceof BWbShell) return ((BWbShell)p).getAwtShellManager();
      if (!(p instanceof BWidget)) return null;
    }
    return null;
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BSwingWidget.class);

}
