/* Stand-in for the host's transfer envelope: a value and the formats it can be had in. */
package javax.baja.ui.transfer;

import java.util.Arrays;
import java.util.List;

public final class TransferEnvelope
{
  public static TransferEnvelope make(String text) { return new TransferEnvelope(text, TransferFormat.string); }
  public static TransferEnvelope make(Object value, TransferFormat... formats) { return new TransferEnvelope(value, formats); }
  private TransferEnvelope(Object value, TransferFormat... formats) { this.value = value; this.formats = Arrays.asList(formats); }
  public boolean supports(TransferFormat format) { return formats.contains(format); }
  public Object getValue() { return value; }

  private final Object value;
  private final List<TransferFormat> formats;
}
