package com.tridium.andoverInfinity.ui.terminal;

import javax.baja.ui.text.TextModel;

/**
 * This is a customized vt100 model to fit the 
 * Infinity controller
 */
public class InfinityVt100TextModel
    extends TextModel
{
  /**
   * Each row is followed by a newline, the last one included. Segments are then rebuilt from the
   * matching format rows.
   */
  public void setText(String[] textLines, String[] formatLines)
  {
    StringBuffer sb = new StringBuffer();
    for (int i = 0; i < textLines.length; i++)
    {
      sb.append(textLines[i]).append("\n");
    }
    super.setText(sb.toString());
    InfinityVt100TextParser parser = (InfinityVt100TextParser)getParser();
    update(parser.parse(textLines, formatLines));
  }
}
