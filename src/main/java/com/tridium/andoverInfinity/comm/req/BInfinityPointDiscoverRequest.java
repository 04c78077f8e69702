/*
 * Discovers one controller's points in one of two steps, chosen by the params' step. Step 0 sends
 * LIST IO and any other step sends LIST VARIABLES, both naming the controller from the device id.
 * When a frame ends at the command prompt, processReceive reads the reply as a table with Name,
 * Value, Units, Type, IOU, Chan and State columns. It turns each row into a
 * BInfinityPointDiscoveryLeaf, which collects in found until getDiscoveryObjects returns it.
 */
package com.tridium.andoverInfinity.comm.req;

import com.tridium.andoverInfinity.discover.BInfinityPointDiscoveryLeaf;
import com.tridium.andoverInfinity.identify.BInfinityDeviceId;
import com.tridium.andoverInfinity.identify.BInfinityPointDiscoverParams;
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
 * Lists a controller's points: step 0 its inputs and outputs (LIST IO), step 1 its variables
 * (LIST VARIABLES). Each row becomes a point discovery leaf carrying the row's raw fields.
 */
public class BInfinityPointDiscoverRequest
  extends BInfinityRequest
  implements BIDdfDiscoverRequest
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BInfinityPointDiscoverRequest.class);

  public void setDiscoverParameters(BIDdfDiscoverParams params) { this.params = (BInfinityPointDiscoverParams)params; }
  public void setDeviceId(BDdfIdParams deviceId) { this.deviceId = (BInfinityDeviceId)deviceId; }

  public byte[] toByteArray()
  {
    // Step 0 lists the IO points, step 1 the variables.
    if (params.getStep() == 0)
    {
      return command("LIST IO " + deviceId.getControllerName());
    }
    // Every step except 0 lands here, so step 2 also sends LIST VARIABLES.
    return command("LIST VARIABLES " + deviceId.getControllerName());
  }

  public byte[] processReceive(IDdfDataFrame frame) throws Exception
  {
    if (!answered(frame, COMMAND_PROMPT))
    {
      // Until the reply ends at the command prompt, null keeps the request waiting for further
      // frames.
      return null;
    }
    String[][] rows = table("Name", "Value", "Units", "Type", "IOU", "Chan", "State");
    // Each row's fields are read by index 0 to 6, in the same order as the column names passed to
    // table.
    for (String[] row : rows)
    {
      BInfinityPointDiscoveryLeaf leaf = new BInfinityPointDiscoveryLeaf();
      leaf.setPointName(row[0]);
      // The raw response joins the fields with single spaces, so fields ZN1, 72.1 and DegF begin
      // "ZN1 72.1 DegF".
      leaf.setRawResponse(String.join(" ", row));
      leaf.setRawValue(row[1]);
      leaf.setRawPointUnits(row[2]);
      leaf.setRawPointType(row[3]);
      leaf.setRawPointIou(row[4]);
      leaf.setRawPointChannel(row[5]);
      leaf.setRawPointState(row[6]);
      found.add(leaf);
    }
    return DONE;
  }

  public BIDdfDiscoveryLeaf[] getDiscoveryObjects() { return found.toArray(new BIDdfDiscoveryLeaf[0]); }

  /**
   * Both defaults are used until setDiscoverParameters and setDeviceId replace them.
   */
  private BInfinityPointDiscoverParams params = new BInfinityPointDiscoverParams();
  private BInfinityDeviceId deviceId = new BInfinityDeviceId();
  private final List<BIDdfDiscoveryLeaf> found = new ArrayList<>();
}
