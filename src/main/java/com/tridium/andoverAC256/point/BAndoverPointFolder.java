package com.tridium.andoverAC256.point;

import javax.baja.driver.point.BPointFolder;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BAndoverPointFolder a point folder for Andover devices.
 */
public class BAndoverPointFolder
    extends BPointFolder
{

    /**
     * BAndoverPointDeviceExt.getPointFolderType returns this TYPE, so point folders under an
     * Andover device are this class.
     */
    public Type getType()
    {
        return TYPE;
    }

    /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
    public static final Type TYPE = Sys.loadType(BAndoverPointFolder.class);

    /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
}
