/*
 * Stand-in for the host's JSON object: hands on to org.json. Nested objects and arrays are this
 * package's types (parsed ones at once, others when first got), so changes through them show in
 * the whole.
 */
package com.tridium.json;

public class JSONObject
  extends org.json.JSONObject
{
  public JSONObject() { }
  public JSONObject(String source) { super(source); for (String k : keySet()) super.put(k, own(super.get(k))); }
  public JSONObject(java.util.Map<?, ?> map) { super(map); }

  public JSONObject getJSONObject(String key) { return (JSONObject)owned(key, super.getJSONObject(key)); }
  public JSONObject optJSONObject(String key) { org.json.JSONObject o = super.optJSONObject(key); return o == null ? null : (JSONObject)owned(key, o); }
  public JSONArray getJSONArray(String key) { return (JSONArray)owned(key, super.getJSONArray(key)); }

  private Object owned(String key, Object v)
  {
    Object o = own(v);
    if (o != v) super.put(key, o);
    return o;
  }

  /** The value with org.json's objects and arrays, at any depth, made this package's. */
  static Object own(Object v)
  {
    if (v instanceof org.json.JSONObject && !(v instanceof JSONObject))
    {
      org.json.JSONObject src = (org.json.JSONObject)v;
      JSONObject o = new JSONObject();
      for (String k : src.keySet()) o.put(k, own(src.get(k)));
      return o;
    }
    if (v instanceof org.json.JSONArray && !(v instanceof JSONArray))
    {
      JSONArray a = new JSONArray();
      for (Object e : (org.json.JSONArray)v) a.put(own(e));
      return a;
    }
    return v;
  }
}
