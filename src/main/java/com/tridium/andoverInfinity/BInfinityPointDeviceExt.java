package com.tridium.andoverInfinity;

import com.tridium.andoverInfinity.discover.BInfinityPointDiscoveryPreferences;
import com.tridium.andoverInfinity.point.BInfinityPointFolder;
import com.tridium.andoverInfinity.point.BInfinityProxyExt;
import com.tridium.ddf.BDdfPointDeviceExt;
import com.tridium.ddf.discover.BDdfDiscoveryPreferences;

import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BFolder;

/**
 * @description an implementation of a PointDeviceExt for the infinity. It includes properties,
 *              such as a discoveryPreferences, which are specific to the infinity.
 */

public class BInfinityPointDeviceExt extends BDdfPointDeviceExt
{

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

    //region Property "discoveryPreferences"

    /**
     * Slot for the {@code discoveryPreferences} property.
     * @see #getDiscoveryPreferences
     * @see #setDiscoveryPreferences
     */
    public static final Property discoveryPreferences = newProperty(0, new BInfinityPointDiscoveryPreferences(), null);

    /**
     * Get the {@code discoveryPreferences} property.
     * @see #discoveryPreferences
     */
    public BDdfDiscoveryPreferences getDiscoveryPreferences() { return (BDdfDiscoveryPreferences)get(discoveryPreferences); }

    /**
     * Set the {@code discoveryPreferences} property.
     * @see #discoveryPreferences
     */
    public void setDiscoveryPreferences(BDdfDiscoveryPreferences v) { set(discoveryPreferences, v, null); }

    //endregion Property "discoveryPreferences"

    //region Type

    @Override
    public Type getType() { return TYPE; }
    public static final Type TYPE = Sys.loadType(BInfinityPointDeviceExt.class);

    //endregion Type

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  @Override
  public Type getDeviceType() { return BInfinetDevice.TYPE; }
  
  /**
   * Point folders created under this extension are Infinity point folders.
   */
  @Override
  public Type getPointFolderType() { return BInfinityPointFolder.TYPE; }

  /**
   * Points under this device get BInfinityProxyExt as their proxy extension type.
   */
  public Type getProxyExtType() { return BInfinityProxyExt.TYPE; }

  /**
   * Always null, so this extension supplies no discovery folder of its own.
   */
  public BFolder getDiscoveryFolder() { return null; }

}
