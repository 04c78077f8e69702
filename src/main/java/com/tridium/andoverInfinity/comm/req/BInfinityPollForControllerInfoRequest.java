/*
 * Reads the identity of the controller the network talks to. It sends INFO, waits until the reply
 * ends at the command prompt, and copies the reply's Name, Model, Serial and Id fields into the
 * network device's BInfinityDeviceId.
 */
package com.tridium.andoverInfinity.comm.req;

import com.tridium.andoverInfinity.identify.BInfinityDeviceId;
import com.tridium.ddf.comm.IDdfDataFrame;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Reads the controller's identity (INFO) into the network device's device id.
 */
public class BInfinityPollForControllerInfoRequest
  extends BInfinityRequest
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BInfinityPollForControllerInfoRequest.class);

  public byte[] toByteArray() { return command("INFO"); }

  public byte[] processReceive(IDdfDataFrame frame) throws Exception
  {
    if (!answered(frame, COMMAND_PROMPT))
    {
      return null;
    }
    // If checkError throws, none of the id's fields have been changed yet.
    checkError();
    // The network device's id must be a BInfinityDeviceId, or this cast throws.
    BInfinityDeviceId id = (BInfinityDeviceId)network.getNetworkDevice().getDeviceId();
    id.setControllerName(field("Name"));
    id.setModel(field("Model"));
    id.setSerialNumber(field("Serial"));
    id.setId(field("Id"));
    return DONE;
  }
}
