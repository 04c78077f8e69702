/* Stand-in for the host's key event: the key code (java.awt.event.KeyEvent's VK_ numbers) and the character typed. */
package javax.baja.ui.event;

public class BKeyEvent
{
  public static final int VK_ENTER = 10, VK_BACK_SPACE = 8, VK_TAB = 9, VK_ESCAPE = 27,
    VK_PAGE_UP = 33, VK_PAGE_DOWN = 34, VK_LEFT = 37, VK_UP = 38, VK_RIGHT = 39, VK_DOWN = 40;

  public BKeyEvent(int keyCode, char keyChar, boolean controlDown)
  {
    this.keyCode = keyCode; this.keyChar = keyChar; this.controlDown = controlDown;
  }

  public int getKeyCode() { return keyCode; }
  public char getKeyChar() { return keyChar; }
  public boolean isControlDown() { return controlDown; }

  private final int keyCode;
  private final char keyChar;
  private final boolean controlDown;
}
