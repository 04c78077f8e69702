/*
 * Stand-in for the host's field editors: dialog() shows none and answers with the value the run
 * gave with answer(...) (null: cancelled). The last dialog's title and value are kept.
 */
package javax.baja.workbench.fieldeditor;

import java.util.concurrent.ConcurrentLinkedQueue;

import javax.baja.sys.BFacets;
import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;

public class BWbFieldEditor
  extends BWidget
{
  public static BObject dialog(BWidget owner, String title, BObject value, BFacets facets)
  {
    lastTitle = title;
    lastValue = value;
    Object a = answers.poll();
    return a instanceof BObject ? (BObject)a : null;
  }

  public static void answer(BObject value) { answers.add(value == null ? new Object() : value); }
  public static String getLastTitle() { return lastTitle; }
  public static BObject getLastValue() { return lastValue; }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BWbFieldEditor.class);

  private static final ConcurrentLinkedQueue<Object> answers = new ConcurrentLinkedQueue<>();
  private static volatile String lastTitle;
  private static volatile BObject lastValue;
}
