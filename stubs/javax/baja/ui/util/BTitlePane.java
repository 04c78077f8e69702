/* Stand-in for the host's title pane: a title over one content widget. */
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
    this.title = title;
    put("content", content);
  }

  public String getTitle() { return title; }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BTitlePane.class);

  private final String title;
}
