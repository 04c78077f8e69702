/* Stand-in for the host's transfer formats (what a drag or the clipboard carries). */
package javax.baja.ui.transfer;

public final class TransferFormat
{
  public static final TransferFormat string = new TransferFormat("string");
  public static final TransferFormat mark = new TransferFormat("mark");
  private TransferFormat(String name) { this.name = name; }
  public String toString() { return name; }
  private final String name;
}
