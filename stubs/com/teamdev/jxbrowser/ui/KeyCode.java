/* Stand-in for JxBrowser's key code: the number of the key (the AWT virtual key code). */
package com.teamdev.jxbrowser.ui;

public final class KeyCode
{
  public static KeyCode of(int number) { return new KeyCode(number); }
  private KeyCode(int number) { this.number = number; }
  public int getNumber() { return number; }
  private final int number;
}
