package com.tridium.nss.dashboard;

import com.tridium.json.JSONObject;

import java.nio.charset.StandardCharsets;

import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BBlob;
import javax.baja.sys.BStruct;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BDashboardData holds one station's security dashboard JSON as imported, as the UTF-8 bytes of
 * its text, which encode and decode whatever their length. Its timestamp is the "timestamp" the
 * station put into the JSON when it built it; a client sends it back to tell which data it has.
 * DEFAULT holds no data.
 */
@NiagaraType
@NiagaraProperty(
   name = "bytes",
   type = "BBlob",
   defaultValue = "BBlob.DEFAULT"
)
public final class BDashboardData
   extends BStruct
{
////////////////////////////////////////////////////////////////
// Property "bytes"
////////////////////////////////////////////////////////////////

   /**
    * Slot for the {@code bytes} property.
    * @see #getBytes
    * @see #setBytes
    */
   public static final Property bytes = newProperty(0, BBlob.DEFAULT, null);

   /**
    * Get the {@code bytes} property.
    * @see #bytes
    */
   public BBlob getBytes() { return (BBlob)get(bytes); }

   /**
    * Set the {@code bytes} property.
    * @see #bytes
    */
   public void setBytes(BBlob v) { set(bytes, v, null); }

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

   public Type getType() { return TYPE; }
   public static final Type TYPE = Sys.loadType(BDashboardData.class);

   public static BDashboardData make(JSONObject json)
   {
      BDashboardData data = new BDashboardData();
      data.setBytes(BBlob.make(json.toString().getBytes(StandardCharsets.UTF_8)));
      return data;
   }

   public boolean isNull()
   {
      return getBytes().size() == 0;
   }

   public String getTimestamp()
   {
      return isNull() ? "" : toJSON().optString("timestamp", "");
   }

   /**
    * @return a new JSON object of the data, which the caller may change
    */
   public JSONObject toJSON()
   {
      return isNull() ? new JSONObject() : new JSONObject(new String(getBytes().copyBytes(), StandardCharsets.UTF_8));
   }

   public static final BDashboardData DEFAULT = new BDashboardData();
}
