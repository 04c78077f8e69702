/* Stand-in for the host's transfer envelope: the formats its value can be had in. */
package javax.baja.ui.transfer;

import java.util.Arrays;
import java.util.List;

public final class TransferEnvelope
{
  public static TransferEnvelope make(String text) { return new TransferEnvelope(TransferFormat.string); }
  private TransferEnvelope(TransferFormat... formats) { this.formats = Arrays.asList(formats); }
  public boolean supports(TransferFormat format) { return formats.contains(format); }

  private final List<TransferFormat> formats;
}
