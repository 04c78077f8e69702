/* Stand-in for the host's AWT side of the shell: the key events it was given and the user activity it saw. */
package com.tridium.ui.awt;

import java.awt.event.KeyEvent;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class AwtShellManager
{
  public void processKeyEvent(KeyEvent event) { keys.add(event); }
  public void userActivity() { activity.incrementAndGet(); }
  public List<KeyEvent> getKeyEvents() { return keys; }
  public int getUserActivity() { return activity.get(); }

  private final List<KeyEvent> keys = new CopyOnWriteArrayList<>();
  private final AtomicInteger activity = new AtomicInteger();
}
