/* Stand-in for the host's text controller: turns the editor's key events into edits; subclasses take them over. */
package javax.baja.ui.text;

import javax.baja.ui.event.BKeyEvent;

public class TextController
{
  public void keyPressed(BKeyEvent event) { }
  public void keyTyped(BKeyEvent event) { }
}
