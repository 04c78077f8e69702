/*
 * Edits a BTimeSinceLastModified policy as a label followed by a relative-time field for its
 * retention period. Edits in the field mark this editor modified. Loading shows the policy's
 * period using fixed display facets, and saving wraps the field's current BRelTime in a new
 * policy.
 */
package com.tridium.retention.ui;

import com.tridium.workbench.fieldeditors.BRelTimeFE;

import java.util.HashMap;
import java.util.Map;

import javax.baja.data.BIDataValue;
import javax.baja.retention.BTimeSinceLastModified;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BFacets;
import javax.baja.sys.BObject;
import javax.baja.sys.BRelTime;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BLabel;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.pane.BFlowPane;
import javax.baja.util.Lexicon;
import javax.baja.workbench.fieldeditor.BWbFieldEditor;

public class BTimeSinceLastModifiedFE extends BWbFieldEditor
{
  public BTimeSinceLastModifiedFE()
  {
    BFlowPane fp = new BFlowPane(BHalign.left);
    Lexicon lex = Lexicon.make("batchJob");
    fp.add(null, new BLabel(lex.getText("TimeSinceLastModifiedFE.label")));

    retentionPeriodFE = new BRelTimeFE();
    fp.add(null, retentionPeriodFE);

    linkTo(retentionPeriodFE, BRelTimeFE.pluginModified, setModified);

    setContent(fp);
  }

  protected void doSetReadonly(boolean b)
  {
    retentionPeriodFE.setReadonly(b);
  }

  protected void doLoadValue(BObject obj, Context context)
  {
    BTimeSinceLastModified rule = (BTimeSinceLastModified)obj;
    // The shared relTimeFacets are passed in place of the caller's context, so the field shows
    // days and hides seconds and milliseconds whatever facets the caller's context carries.
    retentionPeriodFE.loadValue(rule.getRetentionPeriod(), relTimeFacets);
  }

  protected BObject doSaveValue(BObject obj, Context context) throws Exception
  {
    // Saving uses the caller's context rather than relTimeFacets, and the cast requires the field
    // to yield a BRelTime.
    return new BTimeSinceLastModified((BRelTime)retentionPeriodFE.saveValue(context));
  }

  public Type getType()
  {
    return TYPE;
  }

  public static final Type TYPE = Sys.loadType(BTimeSinceLastModifiedFE.class);

  private BRelTimeFE retentionPeriodFE;

  /**
   * Built once in the static block below and shared by every instance.
   */
  private static BFacets relTimeFacets;

  static
  {
    Map<String, BIDataValue> m = new HashMap<>();
    m.put("showDay", BBoolean.TRUE);
    m.put("showSeconds", BBoolean.FALSE);
    m.put("showMilliseconds", BBoolean.FALSE);
    relTimeFacets = BFacets.make(m);
  }
}
