/* Stand-in for the host's JSON array: hands on to org.json. */
package com.tridium.json;

public class JSONArray
  extends org.json.JSONArray
{
  public JSONArray() { }
  public JSONArray(String source) { super(source); }
}
