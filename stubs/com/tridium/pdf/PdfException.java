/* Stand-in for the host's PDF error. */
package com.tridium.pdf;

public class PdfException
  extends Exception
{
  public PdfException(String message) { super(message); }
}
