/*
 * Parses an I/O point listing in which each point sits on its own line, from just after the
 * preceding newline up to the carriage return after its "=". decodeMessage walks the lines twice:
 * first to count them and size pointList, then to slice fixed columns into notes, name and value.
 * The getters return "" until it has run, or for an index at or past the list's length.
 */
package com.tridium.andoverAC256.messages;

/**
 * AndoverGetIOPointsResponse
 *
 */

public class AndoverGetIOPointsResponse
  extends AndoverReceivedMessage
{

  public AndoverGetIOPointsResponse(String message)
  {
    super( message );
  }

  public int getNumberPointsReturned()
  {
    return numberPointsReturned;
  }

  public void decodeMessage()
  {
    int equalsPosition = this.message.indexOf("=");
    // lastIndexOf returns -1 when no newline precedes the "=", so the line then starts at index 0.
    int startofPoint = this.message.lastIndexOf('\n', equalsPosition )+1;
    int endofPoint = this.message.indexOf('\r', equalsPosition);
    //first get the number of points
    int numberofPoints = 0;
    while ( equalsPosition != -1 )
    {
      numberofPoints++;
      // The next "=" is searched from this line's carriage return, so a line counts once even if
      // it holds several "=" signs.
      equalsPosition = this.message.indexOf("=",endofPoint);
      startofPoint = this.message.lastIndexOf('\n', equalsPosition )+1;
      endofPoint = this.message.indexOf('\r', equalsPosition);
    }
    numberPointsReturned = numberofPoints;
    // pointList is replaced on each call, so decoding twice rebuilds the same list rather than
    // appending to it.
    pointList =  new PointList[numberofPoints];
    equalsPosition = this.message.indexOf("=");
    startofPoint = this.message.lastIndexOf('\n', equalsPosition )+1;
    endofPoint = this.message.indexOf('\r', equalsPosition);
    String pointString = this.message.substring(startofPoint, endofPoint);

    for( int i=0; i<numberofPoints; i++ )
    {
      // Columns are fixed: 0..6 notes, 7..15 name, 17..25 value, with column 16 skipped. A line
      // shorter than 26 characters makes substring throw.
      pointList[i] = new PointList(pointString.substring(7,16).trim(),pointString.substring(17,26).trim(), pointString.substring(0,7).trim()); // name, value, point_notes
      equalsPosition = this.message.indexOf("=",endofPoint);
      startofPoint = this.message.lastIndexOf('\n', equalsPosition )+1;
      endofPoint = this.message.indexOf('\r', equalsPosition);
      pointString = this.message.substring(startofPoint, endofPoint);
    }

  }

  public String getName( int index )
  {
    if( ( pointList != null ) && ( index < pointList.length ) )
    {
      return pointList[index].getName();
    }
    else
    {
      return "";
    }
  }

  public String getValue( int index )
  {
    if( ( pointList != null ) && ( index < pointList.length ) )
    {
      return pointList[index].getValue();
    }
    else
    {
      return "";
    }
  }

  public String getPointNotes( int index )
  {
    if( ( pointList != null ) && ( index < pointList.length ) )
    {
      return pointList[index].getPointNotes();
    }
    else
    {
      return "";
    }
  }

  public String toString()
  {
    return "AndoverGetIOPointsResponse: " + this.message;
  }

  public PointList[] pointList;
  public int numberPointsReturned;
  public class PointList
  {
    String name;
    String value;
    String pointNotes;

    PointList( String name, String value, String pointNotes )
    {
      this.name = name;
      this.value = value;
      this.pointNotes = pointNotes;
    }

    String getName()
    { return name;}

    String getValue()
    { return value;}

    String getPointNotes()
    { return pointNotes;}
  }

}
