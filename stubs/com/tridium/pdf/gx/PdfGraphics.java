/* Stand-in for the host's graphics on a PDF page (top-left origin, as on screen); images are embedded with PDFBox. */
package com.tridium.pdf.gx;

import java.io.IOException;
import java.io.UncheckedIOException;

import javax.baja.gx.BImage;
import javax.baja.gx.Graphics;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;

public class PdfGraphics
  extends Graphics
{
  PdfGraphics(PDDocument doc, PDPageContentStream stream, double pageHeight) { this.doc = doc; this.stream = stream; this.pageHeight = pageHeight; }

  public void drawImage(BImage image, double x, double y)
  {
    try
    {
      PDImageXObject img = PDImageXObject.createFromByteArray(doc, image.getEncoded(), "image");
      stream.drawImage(img, (float)x, (float)(pageHeight - y - img.getHeight()));
    }
    catch (IOException e)
    {
      throw new UncheckedIOException(e);
    }
  }

  void close() throws IOException { stream.close(); }

  private final PDDocument doc;
  private final PDPageContentStream stream;
  private final double pageHeight;
}
