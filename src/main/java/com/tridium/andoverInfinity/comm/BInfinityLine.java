/*
 * Holds one line of text together with a second format string and two cursor positions, a previous
 * line and column and a new line and column, as properties on a vector component. Both
 * constructors set all six properties; the no-argument one leaves every number at 0 and both
 * strings empty, the same as the property defaults. toString renders the positions on one line,
 * followed by the text and the format, each on its own line.
 */
package com.tridium.andoverInfinity.comm;

import javax.baja.sys.BVector;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BInfinityLine extends BVector
{
  /**
   * Line and column values are plain ints with no range check, so zero or negative numbers are
   * stored as given.
   */
  public int getPreviousLineNumber() { return getInt(previousLineNumber); }
  public void setPreviousLineNumber(int p) { setInt(previousLineNumber, p, null); }
  public static final Property previousLineNumber = newProperty(0, 0, null);

  public int getPreviousColumnNumber() { return getInt(previousColumnNumber); }
  public void setPreviousColumnNumber(int p) { setInt(previousColumnNumber, p, null); }
  public static final Property previousColumnNumber = newProperty(0, 0, null);

  public int getNewLineNumber() { return getInt(newLineNumber); }
  public void setNewLineNumber(int p) { setInt(newLineNumber, p, null); }
  public static final Property newLineNumber = newProperty(0, 0, null);

  public int getNewColumnNumber() { return getInt(newColumnNumber); }
  public void setNewColumnNumber(int p) { setInt(newColumnNumber, p, null); }
  public static final Property newColumnNumber = newProperty(0, 0, null);

  /**
   * Text and format are stored separately; nothing here checks that they have the same length.
   */
  public String getLineText() { return getString(lineText); }
  public void setLineText(String p) { setString(lineText, p, null); }
  public static final Property lineText = newProperty(0,"", null);

  public String getLineFormat() { return getString(lineFormat); }
  public void setLineFormat(String p) { setString(lineFormat, p, null); }
  public static final Property lineFormat = newProperty(0,"", null);


  ////////////////////////////////////////////////////////////////
  // Type
  ////////////////////////////////////////////////////////////////

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BInfinityLine.class);

  ////////////////////////////////////////////////////////////////
  // Constructors
  ////////////////////////////////////////////////////////////////
  public BInfinityLine() {
    // Each property is set to its declared default, so a new instance reads the same as one built
    // with zeros and empty strings.
    this.setPreviousLineNumber(0);
    this.setPreviousColumnNumber(0);
    this.setNewLineNumber(0);
    this.setNewColumnNumber(0);
    this.setLineText("");
    this.setLineFormat("");
  }

  /**
   * Arguments run old position, new position, text, then format.
   */
  public BInfinityLine(int oldLine, int oldCol, int newLine, int newCol, String contents, String format)
  {
    this.setPreviousLineNumber(oldLine);
    this.setPreviousColumnNumber(oldCol);
    this.setNewLineNumber(newLine);
    this.setNewColumnNumber(newCol);
    this.setLineText(contents);
    this.setLineFormat(format);
  }

  ////////////////////////////////////////////////////////////////
  //  Overriddes
  ////////////////////////////////////////////////////////////////

  public String toString(Context cx)
  {
    StringBuffer sb = new StringBuffer();
    // Example: oldLine 2, oldCol 0, newLine 3, newCol 5, text "ABC" and format "xyz" give
    // "oldLine:2 oldCol:0 newLine:3 newCol:5\nABC\nxyz\n".
    sb.append("oldLine:"+this.getPreviousLineNumber()).append(" oldCol:"+this.getPreviousColumnNumber())
        .append(" newLine:"+this.getNewLineNumber()).append(" newCol:"+this.getNewColumnNumber())
        .append("\n")
        .append(this.getLineText())
        .append("\n")
        .append(this.getLineFormat())
        .append("\n");
    return sb.toString();
  }

}
