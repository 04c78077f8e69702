package com.tridium.andoverInfinity;

import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Device representing the Infinity network controller itself.
 */

public class BInfinityNetworkDevice extends BInfinetDevice
{

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

    //region Property "userName"

    /**
     * Slot for the {@code userName} property.
     * @see #getUserName
     * @see #setUserName
     */
    public static final Property userName = newProperty(0, "acc", null);

    /**
     * Get the {@code userName} property.
     * @see #userName
     */
    public String getUserName() { return getString(userName); }

    /**
     * Set the {@code userName} property.
     * @see #userName
     */
    public void setUserName(String v) { setString(userName, v, null); }

    //endregion Property "userName"

    //region Property "password"

    /**
     * Slot for the {@code password} property.
     * @see #getPassword
     * @see #setPassword
     */
    public static final Property password = newProperty(0, "acc", null);

    /**
     * Get the {@code password} property.
     * @see #password
     */
    public String getPassword() { return getString(password); }

    /**
     * Set the {@code password} property.
     * @see #password
     */
    public void setPassword(String v) { setString(password, v, null); }

    //endregion Property "password"

    //region Type

    @Override
    public Type getType() { return TYPE; }
    public static final Type TYPE = Sys.loadType(BInfinityNetworkDevice.class);

    //endregion Type

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

    @Override
    public void pingOk()
    {
        // On recovery from down, the network is marked ok and a time sync is invoked before the
        // device itself is marked ok.
        if (isDown())
        {
            BInfinityNetwork network = (BInfinityNetwork)getNetwork();

            network.pingOk();
            network.syncTime();
        }
        consecutiveFails = 0;
        super.pingOk();
    }

    @Override
    public void pingFail(String cause)

    {
        BInfinityNetwork network = (BInfinityNetwork)getNetwork();
        // The counter grows only while the device is already down. Once it has reached 3, the next
        // failure clears the network's screen buffer and counting restarts at 1.
        if (consecutiveFails == 3) {network.getScreen().clearScreenBuffer(); consecutiveFails = 0; }
        if (isDown())
        {
          consecutiveFails++;
        }
        else
        {
            // A failure while the device is not yet down also fails the network with the same
            // cause.
            network.pingFail(cause);
        }
        super.pingFail(cause);
    }
    int consecutiveFails = 0;
}
