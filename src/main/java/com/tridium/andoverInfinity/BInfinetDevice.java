package com.tridium.andoverInfinity;

import com.tridium.andoverInfinity.identify.BInfinityDeviceId;
import com.tridium.ddf.identify.BDdfIdParams;
import com.tridium.ddfSerial.BDdfSerialDevice;

import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BInfinetDevice represents a device on an Infinity network.
 */

public class BInfinetDevice extends BDdfSerialDevice
{

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

   //region Property "deviceId"

   /**
    * Slot for the {@code deviceId} property.
    * @see #getDeviceId
    * @see #setDeviceId
    */
   public static final Property deviceId = newProperty(0, new BInfinityDeviceId(), BInfinetDevice.MGR_INCLUDE);

   /**
    * Get the {@code deviceId} property.
    * @see #deviceId
    */
   public BDdfIdParams getDeviceId() { return (BDdfIdParams)get(deviceId); }

   /**
    * Set the {@code deviceId} property.
    * @see #deviceId
    */
   public void setDeviceId(BDdfIdParams v) { set(deviceId, v, null); }

   //endregion Property "deviceId"

   //region Property "points"

   /**
    * Slot for the {@code points} property.
    * @see #getPoints
    * @see #setPoints
    */
   public static final Property points = newProperty(0, new BInfinityPointDeviceExt(), null);

   /**
    * Get the {@code points} property.
    * @see #points
    */
   public BInfinityPointDeviceExt getPoints() { return (BInfinityPointDeviceExt)get(points); }

   /**
    * Set the {@code points} property.
    * @see #points
    */
   public void setPoints(BInfinityPointDeviceExt v) { set(points, v, null); }

   //endregion Property "points"

   //region Type

   @Override
   public Type getType() { return TYPE; }
   public static final Type TYPE = Sys.loadType(BInfinetDevice.class);

   //endregion Type

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

    public void started()
        throws Exception
    {
        // Upload and download get the same flag value as the network uses for upload, download and
        // ping. They are set before super.started() so they are in place when the base device
        // starts.
        setFlags(upload,Flags.HIDDEN);
        setFlags(download,Flags.HIDDEN);
        super.started();
    }

  /**
   * Devices of this type belong under BInfinityNetwork, and that network reports BInfinetDevice as
   * its device type.
   */
  public Type getNetworkType() { return BInfinityNetwork.TYPE; }
   
    public void doPing()
        throws Exception
    {
        // The network controller device pings through the normal path. Only field devices depend
        // on the controller's state.
        if (this instanceof BInfinityNetworkDevice)
            super.doPing();
        else
        {
            BInfinityNetwork net = (BInfinityNetwork)getNetwork();
            // While the controller device is down, a field device fails at once with the network's
            // last fail cause and no ping request is sent.
            if (net.getNetworkDevice().isDown())
            {
                pingFail(getNetwork().getHealth().getLastFailCause());
                return;
            }
            super.doPing();
        }
    }
}
