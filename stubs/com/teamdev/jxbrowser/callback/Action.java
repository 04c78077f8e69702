/*
 * Stand-in for the action a JxBrowser callback answers through. The engine takes the first answer
 * given; later ones are ignored. The run reads the answer back (answer(), value()).
 */
package com.teamdev.jxbrowser.callback;

public abstract class Action
{
  /** Records the answer unless one was given before; true when this one was taken. */
  protected final synchronized boolean answer(String answer, Object value)
  {
    if (this.answer != null) return false;
    this.answer = answer;
    this.value = value;
    return true;
  }

  /** The first answer given (ok, cancel, open, select, ...), or null while unanswered. */
  public synchronized String answer() { return answer; }
  public synchronized Object value() { return value; }

  private String answer;
  private Object value;
}
