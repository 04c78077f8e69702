/* Stand-in for the host's text editor pane: a text editor of rows x columns with scroll bars. */
package javax.baja.ui.pane;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.enums.BScrollBarPolicy;
import javax.baja.ui.text.BTextEditor;

public class BTextEditorPane
  extends BPane
{
  public BTextEditorPane() { this("", 1, 1, true); }

  public BTextEditorPane(String text, int rows, int columns, boolean editable)
  {
    editor.getModel().setText(text);
    put("editor", editor);
  }

  public BTextEditor getEditor() { return editor; }
  public void setBorderPolicy(BScrollBarPolicy p) { policy = p; }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BTextEditorPane.class);

  private final BTextEditor editor = new BTextEditor();
  private BScrollBarPolicy policy = BScrollBarPolicy.asNeeded;
}
