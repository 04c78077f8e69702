package com.tridium.lonworks.ui.device;

import com.tridium.lonworks.ui.tool.BLonXmlOptions;

import javax.baja.naming.BOrd;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BCheckBox;
import javax.baja.ui.BLabel;
import javax.baja.ui.BTextField;
import javax.baja.ui.pane.BGridPane;
import javax.baja.ui.util.UiLexicon;

/**
 * BAppDownLoadPane asks for the files of an application download: the application image (.nxe),
 * and the interface file (.xif) or the device XML file (.lnml) that describes it. It also asks
 * whether arrays are zero based, starting from the saved option, and whether to bind.
 */
public class BAppDownLoadPane
  extends BGridPane
{
  public BAppDownLoadPane(UiLexicon lex, BLonXmlOptions opts)
  {
    super(2);
    add("appFileLabel", new BLabel(lex.getText("appDownLoad.appFile")));
    add("appFile", new BTextField(""));
    add("xifFileLabel", new BLabel(lex.getText("appDownLoad.xifFile")));
    add("xifFile", new BTextField(""));
    add("lnmlFileLabel", new BLabel(lex.getText("appDownLoad.lnmlFile")));
    add("lnmlFile", new BTextField(""));
    add("useZeroBased", new BCheckBox(lex.getText("appDownLoad.useZeroBased"), opts.getUseZeroBased()));
    add("bind", new BCheckBox(lex.getText("appDownLoad.bind")));
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BAppDownLoadPane.class);

  public BOrd getAppOrd() { return toOrd("appFile"); }
  public BOrd getXifOrd() { return toOrd("xifFile"); }
  public BOrd getLnmlOrd() { return toOrd("lnmlFile"); }
  public boolean useZeroCb() { return ((BCheckBox)get("useZeroBased")).isSelected(); }
  public boolean isBindSelected() { return ((BCheckBox)get("bind")).isSelected(); }

  /**
   * Returns the ord typed into the field, or BOrd.NULL when the field is empty.
   */
  private BOrd toOrd(String field)
  {
    String text = ((BTextField)get(field)).getText().trim();
    if (text.length() == 0)
    {
      return BOrd.NULL;
    }
    return BOrd.make(text);
  }
}
