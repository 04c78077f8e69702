package com.tridium.nss.dashboard;

import com.tridium.json.JSONObject;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BObject;
import javax.baja.sys.BSimple;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BDashboardData holds one station's security dashboard JSON as imported. Its timestamp is the
 * "timestamp" the station put into the JSON when it built it; a client sends it back to tell
 * which data it has. DEFAULT holds no data.
 */
@NiagaraType
public final class BDashboardData extends BSimple
{
  public static BDashboardData make(JSONObject json)
  {
    return new BDashboardData(json.toString());
  }

  private BDashboardData(String json)
  {
    this.json = json;
  }

  public boolean isNull()
  {
    return json.isEmpty();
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
    return isNull() ? new JSONObject() : new JSONObject(json);
  }

  public boolean equals(Object o)
  {
    return o instanceof BDashboardData && ((BDashboardData)o).json.equals(json);
  }

  public int hashCode()
  {
    return json.hashCode();
  }

  public void encode(DataOutput out) throws IOException
  {
    out.writeUTF(json);
  }

  public BObject decode(DataInput in) throws IOException
  {
    return new BDashboardData(in.readUTF());
  }

  public String encodeToString()
  {
    return json;
  }

  public BObject decodeFromString(String s)
  {
    return new BDashboardData(s);
  }

  public static final BDashboardData DEFAULT = new BDashboardData("");

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDashboardData.class);

  private final String json;
}
