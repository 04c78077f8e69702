/* Stand-in for the host's drag and drop context: the envelope and whether it is a copy. */
package javax.baja.ui.transfer;

public class TransferContext
{
  public TransferContext(TransferEnvelope envelope, boolean copy) { this.envelope = envelope; this.copy = copy; }
  public TransferEnvelope getEnvelope() { return envelope; }
  public boolean isCopy() { return copy; }

  private final TransferEnvelope envelope;
  private final boolean copy;
}
