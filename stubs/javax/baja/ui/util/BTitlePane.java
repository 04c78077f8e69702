/* Stand-in for the host's title pane: one content widget; the title is not shown. */
package javax.baja.ui.util;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;
import javax.baja.ui.pane.BPane;

public class BTitlePane
  extends BPane
{
  public BTitlePane(String title, BWidget content)
  {
    put("content", content);
  }


  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BTitlePane.class);

}
