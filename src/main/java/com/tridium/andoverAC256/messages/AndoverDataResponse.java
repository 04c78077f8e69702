/*
 * Reads the value a controller reported after an "=" sign in a reply. Every value getter takes the
 * text between the first "=" and the last newline, then reads it as a float, int, binary flag,
 * three-state value or trimmed string. isOverFlow instead scans the whole reply for "OVFL", and
 * getString returns the raw text.
 */
package com.tridium.andoverAC256.messages;

/**
 * AndoverDataResponse
 *
 */

public class AndoverDataResponse
  extends AndoverReceivedMessage
{

  public AndoverDataResponse(String message)
  {
    super(message);
  }

  public boolean isOverFlow()
  {
    String resp = new String(this.message);
    int overFlow = resp.indexOf("OVFL");
    return (overFlow != -1);
  }

  public float getFloatValue()
  {
    int plusMinus = 1;

    String resp = new String(this.message);
    int equals = resp.indexOf("=");
    int ending = resp.lastIndexOf("\n");
    // For "X = 72.5\n" the slice is "72.5". A reply with no "=" starts the slice at index 0, and
    // one with no newline makes substring throw.
    String vals = resp.substring(equals+1,ending).trim();
    //check for negative values
    if(vals.startsWith("-"))
    {
      // The minus sign is removed and applied separately, so "- 3.5" with a space after the sign
      // still parses, giving -3.5.
      vals = vals.substring(1).trim();
      plusMinus = -1;
    }
    Float valf = new Float( vals );
    return valf.floatValue() * plusMinus;
  }

  public int getIntValue()
  {
    float floatVal = getFloatValue();
    // The cast truncates toward zero, so 7.9 gives 7 and -7.9 gives -7.
    return (int)floatVal;
  }

  // recognized true/false values are: 1,ON / 0,OFF

  public boolean getBinaryValue() throws IllegalArgumentException
  {
    boolean answer;

    String resp = new String(this.message);
    int equals = resp.indexOf("=");
    int ending = resp.lastIndexOf("\n");
    String value = resp.substring(equals+1, ending).trim();

    if (value.equals("ON") || value.equals("1")) answer = true;
    else if (value.equals("OFF") || value.equals("0")) answer = false;
    else throw new IllegalArgumentException("Invalid binary value: " + value);
    return answer;
  }


  // tristate values are reported as ON, OFF or - ON
  @SuppressWarnings("squid:S3776")
  public int getTriStateValue() throws IllegalArgumentException
  {
    int answer;

    String resp = new String(this.message);
    int equals = resp.indexOf("=");
    int ending = resp.lastIndexOf("\n");
    String value = resp.substring(equals+1, ending);

    // The minus test must come first because that text also contains " ON" and would otherwise map
    // to 1. Matching is by substring, not by whole value.
    if (value.indexOf("-  ON") != -1) answer = -1;
    else if (value.indexOf(" ON") != -1) answer = 1;
    else if ( (value.indexOf(" OFF") != -1) || (value.trim().equals("0")) ) answer = 0;
    else throw new IllegalArgumentException("Invalid TriState value:" + value);
    return answer;
  }

  public String getStringValue()
  {
    String resp = new String(this.message);
    int equals = resp.indexOf("=");
    int ending = resp.lastIndexOf("\n");
    String vals = resp.substring(equals+1,ending).trim();
    return vals;
  }

  public String getString()
  {
    return new String(this.message);
  }

  public String toString()
  {
    return "AndoverDataResponse: " + this.message;
  }
}
