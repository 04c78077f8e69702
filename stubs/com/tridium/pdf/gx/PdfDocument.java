/* Stand-in for the host's PDF document writer; hands on to Apache PDFBox. Pages of the given size in points. */
package com.tridium.pdf.gx;

import java.io.IOException;
import java.io.OutputStream;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;

public class PdfDocument
{
  public PdfDocument(OutputStream out, int width, int height) { this.out = out; this.pageSize = new PageSize(width, height); }

  public void start() { doc = new PDDocument(); }

  public void addNewPage() throws IOException
  {
    if (graphics != null) graphics.close();
    PDPage page = new PDPage(new PDRectangle((float)pageSize.width(), (float)pageSize.height()));
    doc.addPage(page);
    graphics = new PdfGraphics(doc, new PDPageContentStream(doc, page), pageSize.height());
  }

  public PdfGraphics getGraphics() { return graphics; }
  public PageSize getPageSize() { return pageSize; }

  public void end() throws IOException
  {
    if (graphics != null) graphics.close();
    doc.save(out);
    doc.close();
  }

  public record PageSize(double width, double height) { }

  private final OutputStream out;
  private final PageSize pageSize;
  private PDDocument doc;
  private PdfGraphics graphics;
}
