/* Stand-in for the host's PDF export operation: where the PDF goes and the page size in points. */
package javax.baja.pdf;

import java.io.OutputStream;

public class PdfOp
{
  public PdfOp(OutputStream out, int width, int height) { this.out = out; this.width = width; this.height = height; }
  public OutputStream getOutputStream() { return out; }
  public int getWidth() { return width; }
  public int getHeight() { return height; }

  private final OutputStream out;
  private final int width, height;
}
