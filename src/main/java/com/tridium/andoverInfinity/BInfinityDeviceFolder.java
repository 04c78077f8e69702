package com.tridium.andoverInfinity;

import com.tridium.ddf.BDdfDeviceFolder;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * A BInfinityDeviceFolder contains Infinity devices.
 */

public class BInfinityDeviceFolder extends BDdfDeviceFolder
{

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

   //region Type

   @Override
   public Type getType() { return TYPE; }
   /**
    * The network returns this type from getDeviceFolderType, so Infinet devices are grouped in
    * folders of this class.
    */
   public static final Type TYPE = Sys.loadType(BInfinityDeviceFolder.class);

   //endregion Type

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

}
