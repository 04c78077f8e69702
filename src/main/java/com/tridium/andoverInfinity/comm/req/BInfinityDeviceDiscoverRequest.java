/*
 * Discovers the Infinet controllers. toByteArray sends LIST CONTROLLERS. Once a frame ends at the
 * command prompt, processReceive reads the reply as a table with Name, Port, Model, Serial, Id and
 * Status columns, and makes a BInfinityDeviceDiscoveryObject from each row, starting at the
 * params' start. Results collect in found, and getDiscoveryObjects returns them after the request
 * is done.
 */
package com.tridium.andoverInfinity.comm.req;

import com.tridium.andoverInfinity.identify.BInfinityDeviceDiscoverParams;
import com.tridium.andoverInfinity.identify.BInfinityDeviceDiscoveryObject;
import com.tridium.ddf.comm.IDdfDataFrame;
import com.tridium.ddf.comm.req.BIDdfDiscoverRequest;
import com.tridium.ddf.discover.BIDdfDiscoveryLeaf;
import com.tridium.ddf.identify.BDdfIdParams;
import com.tridium.ddf.identify.BIDdfDiscoverParams;

import java.util.ArrayList;
import java.util.List;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Lists the Infinet controllers (LIST CONTROLLERS) and makes a discovery object of each, from the
 * params' start (1 is the first).
 */
public class BInfinityDeviceDiscoverRequest
  extends BInfinityRequest
  implements BIDdfDiscoverRequest
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BInfinityDeviceDiscoverRequest.class);

  /**
   * The cast requires BInfinityDeviceDiscoverParams; other params throw ClassCastException.
   */
  public void setDiscoverParameters(BIDdfDiscoverParams params) { this.params = (BInfinityDeviceDiscoverParams)params; }
  /**
   * The list covers every controller, so the device id is ignored.
   */
  public void setDeviceId(BDdfIdParams deviceId) { }

  public byte[] toByteArray() { return command("LIST CONTROLLERS"); }

  public byte[] processReceive(IDdfDataFrame frame) throws Exception
  {
    if (!answered(frame, COMMAND_PROMPT))
    {
      // A frame that does not end at the command prompt is not the whole answer, so null leaves
      // the request waiting.
      return null;
    }
    String[][] rows = table("Name", "Port", "Model", "Serial", "Id", "Status");
    // Start is 1-based: start 3 skips rows 0 and 1. Start 0 or less is clamped to row 0, and a
    // start past the last row adds nothing.
    for (int i = Math.max(0, params.getStart() - 1); i < rows.length; i++)
    {
      BInfinityDeviceDiscoveryObject o = new BInfinityDeviceDiscoveryObject();
      o.setControllerName(rows[i][0]);
      o.setPort(rows[i][1]);
      o.setModel(rows[i][2]);
      o.setSerialNumber(rows[i][3]);
      o.setId(rows[i][4]);
      o.setOnlineStatus(rows[i][5]);
      found.add(o);
    }
    return DONE;
  }

  public BIDdfDiscoveryLeaf[] getDiscoveryObjects() { return found.toArray(new BIDdfDiscoveryLeaf[0]); }

  /**
   * Used until setDiscoverParameters replaces it.
   */
  private BInfinityDeviceDiscoverParams params = new BInfinityDeviceDiscoverParams();
  private final List<BIDdfDiscoveryLeaf> found = new ArrayList<>();
}
