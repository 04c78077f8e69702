package com.tridium.andoverAC256.point;

import com.tridium.andoverAC256.BAndoverDevice;

import javax.baja.agent.AgentList;
import javax.baja.driver.point.BPointDeviceExt;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BAndoverPointDeviceExt is the point device extension for Andover devices.
 */
public class BAndoverPointDeviceExt
    extends BPointDeviceExt
{
    public Type getType() { return TYPE; }

    /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
    public static final Type TYPE = Sys.loadType(BAndoverPointDeviceExt.class);

    /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
    public Type getDeviceType()
    {
        return BAndoverDevice.TYPE;
    }

    /**
     * The base proxy type, which the Boolean, Numeric and Enum extensions all extend.
     */
    public Type getProxyExtType()
    {
        return BAndoverProxyExt.TYPE;
    }

    public Type getPointFolderType()
    {
        return BAndoverPointFolder.TYPE;
    }


    /**
     * Adds nothing to the inherited agents.
     */
    public AgentList getAgents(Context cx) {

        return super.getAgents(cx);
    }

}
