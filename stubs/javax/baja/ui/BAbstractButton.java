/* Stand-in for the host's button base: its style and the controller of its drop-down menu. */
package javax.baja.ui;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.enums.BButtonStyle;

public abstract class BAbstractButton
  extends BWidget
{
  public interface MenuController
  {
    boolean isMenuDistinct();
    BMenu getMenu(BAbstractButton button);
  }

  public void setButtonStyle(BButtonStyle style) { this.style = style; }
  public void setMenuController(MenuController mc) { menuController = mc; }
  public MenuController getMenuController() { return menuController; }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BAbstractButton.class);

  private BButtonStyle style = BButtonStyle.normal;
  private MenuController menuController;
}
