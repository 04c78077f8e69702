/* Stand-in for the host's clipboard: holds what was put on it. */
package javax.baja.ui.transfer;

public final class Clipboard
{
  public static Clipboard getDefault() { return DEFAULT; }
  public void setContents(TransferEnvelope envelope) { contents = envelope; }
  public TransferEnvelope getContents() { return contents; }

  private static final Clipboard DEFAULT = new Clipboard();
  private volatile TransferEnvelope contents;
}
