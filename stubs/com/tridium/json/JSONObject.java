/* Stand-in for the host's JSON object: hands on to org.json. */
package com.tridium.json;

public class JSONObject
  extends org.json.JSONObject
{
  public JSONObject() { }
  public JSONObject(String source) { super(source); }
  public JSONObject(java.util.Map<?, ?> map) { super(map); }
}
