package com.tridium.andoverInfinity.ui.terminal;

import java.util.ArrayList;

import javax.baja.ui.text.Line;
import javax.baja.ui.text.Segment;
import javax.baja.ui.text.TextParser;

public class InfinityVt100TextParser
  extends TextParser
{

  /**
   * Builds one Line per text row. formatLines needs at least as many entries as textLines.
   */
  public synchronized Line[] parse(String[] textLines, String[] formatLines)
  {
    ArrayList lines = new ArrayList();
  
    for (int i = 0; i < textLines.length; i++)
    {  
      ArrayList segments = new ArrayList();
      parseFormatLine(formatLines[i], segments);
  
            
      // convert ArrayList of line segments to a Line
      Segment[] segmentArray = new Segment[segments.size()];
      segments.toArray(segmentArray);
    
      Line line = new Line(textLines[i].toCharArray(), segmentArray);
      lines.add(line);
    }
  
    // now that we've parsed the text, convert ArrayList
    // of lines back to a Line array

    return (Line[])lines.toArray(new Line[lines.size()]);
  }

  /**
   * Each run of identical format characters becomes one segment. N gives type 0, B gives 6, R
   * gives 4 with an extra value of 64, box characters -|lkmj give 8, and anything else gives 7.
   * For example, "NNBBB" gives (0, start 0, length 2) and (6, start 2, length 3).
   */
  private void parseFormatLine(String infinityFormatLine, ArrayList segmentArrayList)
  {
    // The first column always starts a segment, whatever its format character.
    char previousFormatChar = '*';
    for (int i = 0; i < infinityFormatLine.length(); i++)
    {
      char newChar = infinityFormatLine.charAt(i);
      if (i == 0 || newChar != previousFormatChar)
      {
        //new type, count chars of same type and create new segment
        int type;
        if (newChar == 'N') type = 0;
        else if (newChar == 'B') type = 6;
        else if (newChar == 'R') type = 4;
        else if (newChar == '-' || newChar == '|' ||
                  newChar == 'l' || newChar == 'k' ||
                  newChar == 'm' || newChar == 'j')type = 8;
        else type = 7;  //any other format character
        int length = countSameChars(infinityFormatLine, i);
        Segment seg;
        if (type == 4)
        {
          seg = new Segment(type, 64, i, length);
        }
        else seg = new Segment(type, i, length);
        segmentArrayList.add(seg);
        previousFormatChar = newChar;
        // Jumps to the end of the run, so the next character checked always starts a new run.
        i += length - 1;
      }
      else continue;
    }
  }

  private int countSameChars(String line, int start)
  {
    int count =1;
    if (start == line.length() - 1) return count;
    char startingChar = line.charAt(start);
    for (int i = start + 1; i < line.length(); i++)
    {
      if (line.charAt(i) == startingChar)count++;
      else break;
    }
    return count;
  }
}
