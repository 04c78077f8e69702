package com.tridium.andoverInfinity.ui.terminal;

import javax.baja.ui.event.BKeyEvent;
import javax.baja.ui.text.TextController;

/**
 * The terminal view's text controller: the editor's keys are not edited locally but sent to the
 * controller through view.exec. Typed characters go as they are (with Ctrl, as control codes);
 * Enter, Backspace, Tab, Escape and the arrows as a VT100 keyboard sends them; Page Up and Page
 * Down as escape sequences or control codes, by the network's pageUpPageDown.
 */
public class InfinityVt100TextController
  extends TextController
{
  public InfinityVt100TextController(BInfinityVirtualTerminal view)
  {
    this.view = view;
  }

  public void keyPressed(BKeyEvent e)
  {
    String keys;
    switch (e.getKeyCode())
    {
      case BKeyEvent.VK_ENTER:
        keys = "\n";
        break;
      case BKeyEvent.VK_BACK_SPACE:
        keys = "\b";
        break;
      case BKeyEvent.VK_TAB:
        keys = "\t";
        break;
      case BKeyEvent.VK_ESCAPE:
        keys = ESC;
        break;
      case BKeyEvent.VK_UP:
        keys = ESC + "[A";
        break;
      case BKeyEvent.VK_DOWN:
        keys = ESC + "[B";
        break;
      case BKeyEvent.VK_RIGHT:
        keys = ESC + "[C";
        break;
      case BKeyEvent.VK_LEFT:
        keys = ESC + "[D";
        break;
      case BKeyEvent.VK_PAGE_UP:
        keys = pageKey("[5~", "\u0002");
        break;
      case BKeyEvent.VK_PAGE_DOWN:
        keys = pageKey("[6~", "\u0006");
        break;
      default:
        return;
    }
    view.exec(keys);
  }

  public void keyTyped(BKeyEvent e)
  {
    char c = e.getKeyChar();
    if (e.isControlDown() && Character.isLetter(c))
    {
      view.exec(String.valueOf((char)(Character.toUpperCase(c) - '@')));
    }
    else if (c >= ' ' && c != 0x7F)
    {
      view.exec(String.valueOf(c));
    }
  }

  /**
   * The escape sequence for page up or down when the network sends them as sequences, else the
   * control character.
   */
  private String pageKey(String sequence, String control)
  {
    if (view.net != null && view.net.getPageUpPageDown())
    {
      return ESC + sequence;
    }
    return control;
  }

  private static final String ESC = "\u001b";
  private final BInfinityVirtualTerminal view;
}
