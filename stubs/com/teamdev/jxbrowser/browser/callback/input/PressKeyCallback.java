/* Stand-in for JxBrowser's key press callback (the key, its character and modifiers): raised by the engine or the run; the response tells the engine what to do. */
package com.teamdev.jxbrowser.browser.callback.input;

import com.teamdev.jxbrowser.ui.KeyCode;

public interface PressKeyCallback
  extends com.teamdev.jxbrowser.callback.SyncCallback<PressKeyCallback.Params, PressKeyCallback.Response>
{
  final class Params
  {
    public Params(KeyPressed event) { this.event = event; }
    public KeyPressed event() { return event; }
    private final KeyPressed event;
  }

  final class KeyPressed
  {
    public KeyPressed(KeyCode keyCode, char keyChar, KeyModifiers keyModifiers) { this.keyCode = keyCode; this.keyChar = keyChar; this.keyModifiers = keyModifiers; }
    public KeyCode keyCode() { return keyCode; }
    public char keyChar() { return keyChar; }
    public KeyModifiers keyModifiers() { return keyModifiers; }
    private final KeyCode keyCode;
    private final char keyChar;
    private final KeyModifiers keyModifiers;
  }

  final class KeyModifiers
  {
    /** The modifiers as flags: shift 1, alt 2, control 4, alt graph 8, meta 16. */
    public KeyModifiers(int flags) { this.flags = flags; }
    public boolean isShiftDown() { return (flags & 1) != 0; }
    public boolean isAltDown() { return (flags & 2) != 0; }
    public boolean isControlDown() { return (flags & 4) != 0; }
    public boolean isAltGraphDown() { return (flags & 8) != 0; }
    public boolean isMetaDown() { return (flags & 16) != 0; }
    private final int flags;
  }

  final class Response
  {
    public static Response proceed() { return new Response("proceed"); }
    private Response(String name) { this.name = name; }
    public String name() { return name; }
    public String toString() { return name; }
    private final String name;
  }
}
