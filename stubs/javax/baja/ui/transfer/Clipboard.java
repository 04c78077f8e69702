/* Stand-in for the host's clipboard: what is put on it is not kept. */
package javax.baja.ui.transfer;

public final class Clipboard
{
  public static Clipboard getDefault() { return DEFAULT; }
  public void setContents(TransferEnvelope envelope) { }

  private static final Clipboard DEFAULT = new Clipboard();
}
