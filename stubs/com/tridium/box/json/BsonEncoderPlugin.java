/*
 * Stand-in for the host's BSON encoding of a value for a browser: {"t": type spec, "v": string
 * encoding} for a simple, {"t": type spec, "s": {property: encoding, ...}} for a complex.
 */
package com.tridium.box.json;

import java.io.IOException;

import javax.baja.sys.BComplex;
import javax.baja.sys.BSimple;
import javax.baja.sys.BValue;
import javax.baja.sys.Property;

import com.tridium.json.JSONObject;

public final class BsonEncoderPlugin
{
  /** Null for null. */
  public static JSONObject marshal(BValue value) throws IOException
  {
    if (value == null) return null;
    JSONObject json = new JSONObject();
    json.put("t", value.getType().toString());
    if (value instanceof BSimple)
    {
      json.put("v", ((BSimple)value).encodeToString());
    }
    else if (value instanceof BComplex)
    {
      JSONObject slots = new JSONObject();
      BComplex c = (BComplex)value;
      for (Property p : c.getPropertiesArray()) slots.put(p.getName(), marshal(c.get(p)));
      json.put("s", slots);
    }
    return json;
  }
}
