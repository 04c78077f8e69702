/* Stand-in for the host's JSON array: hands on to org.json; nested values as in JSONObject. */
package com.tridium.json;

public class JSONArray
  extends org.json.JSONArray
{
  public JSONArray() { }
  public JSONArray(String source) { super(source); for (int i = 0; i < length(); i++) super.put(i, JSONObject.own(super.get(i))); }

  public JSONObject getJSONObject(int i) { return (JSONObject)owned(i, super.getJSONObject(i)); }
  public JSONArray getJSONArray(int i) { return (JSONArray)owned(i, super.getJSONArray(i)); }

  private Object owned(int i, Object v)
  {
    Object o = JSONObject.own(v);
    if (o != v) super.put(i, o);
    return o;
  }
}
