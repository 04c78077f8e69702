/*
 * Parses a flag listing into name/value pairs. It can keep user flags (those before the "System
 * Defined Flags" header), system flags (after it), or both. decodeMessage must run before the
 * getters: it counts matching "=" signs, sizes pointList, then slices a fixed-width window around
 * each "=". getName and getValue return "" before decoding or for an index at or past the list's
 * length.
 */
package com.tridium.andoverAC256.messages;

/**
 * AndoverGetFlagPointsResponse
 *
 */

public class AndoverGetFlagPointsResponse
  extends AndoverReceivedMessage
{
  public int numberPointsReturned;

  public AndoverGetFlagPointsResponse(String message)
  {
    super( message );
  }

  public int getNumberPointsReturned()
  {
    return numberPointsReturned;
  }

  @SuppressWarnings("squid:S2629")
  public void decodeMessage(boolean getUserFlags, boolean getSystemFlags)
  {
    String resp = new String(this.message);
    int equalsPosition = resp.indexOf("=");
    if(equalsPosition == -1)
    {
      // A reply with no "=" yields zero points and leaves pointList null, so the getters return
      // "".
      numberPointsReturned = 0;
      return;
    }

    int firstSystemFlagsIndex = 0;
    int systemHeaderIndex = resp.indexOf("System Defined Flags");
    if(systemHeaderIndex == -1)
    {
      systemHeaderIndex = this.message.length();
      // With no system header, both boundaries become the message length, so every "=" counts as a
      // user flag.
      firstSystemFlagsIndex = this.message.length();
    }
    else
    {
      firstSystemFlagsIndex = resp.indexOf("\n", systemHeaderIndex);
    }

    int numberofPoints = 0;
    // When system flags are not wanted, scanning stops at the first "=" past the header line.
    while ( (equalsPosition != -1) &&
           (getSystemFlags || equalsPosition <= firstSystemFlagsIndex))
    {
      if(getUserFlags)
        if(equalsPosition < firstSystemFlagsIndex)
          numberofPoints++;
      if(getSystemFlags)
        if(equalsPosition > firstSystemFlagsIndex)
          numberofPoints++;
      // Skips the value field as the parse loop below does, so an "=" inside a value is not
      // counted.
      equalsPosition = resp.indexOf("=",equalsPosition+8);
    }
    numberPointsReturned = numberofPoints;
    pointList =  new PointList[numberofPoints];

    // now set equalsPosition back to the first point
    if(getUserFlags)
      equalsPosition = resp.indexOf("=");
    else
      equalsPosition = resp.indexOf("=",firstSystemFlagsIndex);

    // Decoding restarts at the first "=", or at the first one after the header line when user
    // flags are skipped.
    for( int i=0; i<numberofPoints; i++ )
    {
      // Each point is a 17-character window: 9 name characters, the "=", then 7 value characters.
      // For example, an "=" at index 20 gives a name from indices 11..19 and a value from 21..27.
      int startofPoint = equalsPosition - 9;
      int endofPoint = equalsPosition + 8;
      String pointString = resp.substring(startofPoint, endofPoint);
      pointList[i] = new PointList(pointString.substring(0,9).trim(),pointString.substring(10,17).trim());
      equalsPosition = resp.indexOf("=",endofPoint);
    }

  }

  public String toString()
  {
    return "AndoverGetFlagPointsResponse: " + this.message;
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
