/*
 * Parses a system table listing into name/value pairs as soon as it is constructed, so the getters
 * work without a separate decode call. Counting and slicing use a fixed layout: a 9-character
 * name, an "=", then a 7-character value.
 */
package com.tridium.andoverAC256.messages;

/**
 * AndoverGetSystemTablePointsResponse
 *
 */

public class AndoverGetSystemTablePointsResponse
  extends AndoverReceivedMessage
{

  public AndoverGetSystemTablePointsResponse(String message)
  {
    super( message );
    // Calling decodeMessage again later rebuilds the count and list from the same text.
    decodeMessage();
  }

  public int getNumberPointsReturned()
  {
    return numberPointsReturned;
  }

  public void decodeMessage()
  {
    int numberofPoints = 0;

    int equalsPosition = this.message.indexOf("=");
    while ( equalsPosition != -1 )
    {
      numberofPoints++;
      // Skips the value field as the parse loop below does, so an "=" inside a value is not
      // counted.
      equalsPosition = this.message.indexOf("=",equalsPosition+8);
    }
    numberPointsReturned = numberofPoints;
    // With no "=" the method returns before allocating, leaving pointList null, so getName and
    // getValue return "" for every index.
    if(numberofPoints == 0) return;
    pointList =  new PointList[numberofPoints];
    equalsPosition = this.message.indexOf("=");
    for( int i=0; i<numberofPoints; i++ )
    {
      // For example, an "=" at index 12 gives a name from indices 3..11 and a value from 13..19.
      // An "=" fewer than 9 characters from the start makes substring throw.
      int startofPoint = equalsPosition - 9;
      int endofPoint = equalsPosition + 8;
      String pointString = this.message.substring(startofPoint, endofPoint);
      String readValue = pointString.substring(10,17).trim();
      pointList[i] = new PointList(pointString.substring(0,9).trim(),readValue);
      equalsPosition = this.message.indexOf("=",endofPoint);
    }

  }

  public String toString()
  {
    return "AndoverGetSystemTablePointsResponse: " + this.message;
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

  public PointList[] pointList;
  public int numberPointsReturned;
  public class PointList
  {
    String name;
    String value;

    PointList( String name, String value )
    {
      this.name = name;
      this.value = value;
    }

    String getName()
    { return name;}

    String getValue()
    { return value;}
  }

}
