/* Stand-in for the host's dialogs: nothing is shown; the last error shown is kept with its title and message. */
package javax.baja.ui;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BDialog
  extends BWidget
{
  public static final int OK = 1;
  public static final int CANCEL = 2;

  public static void error(BWidget owner, String title, String message) { lastError = new String[] { title, message }; }

  /** The title and message of the last error shown, or null. */
  public static String[] getLastError() { return lastError; }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDialog.class);

  private static volatile String[] lastError;
}
