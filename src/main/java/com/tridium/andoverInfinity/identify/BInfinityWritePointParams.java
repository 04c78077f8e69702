/*
 * Write and auto parameters for an Infinity point. They name BInfinityWritePointRequest as the
 * write request and BInfinityPointAutoRequest as the auto request. needToSendDisableCommand
 * decides for each write whether a Disable goes out. It combines the sendDisableCommand setting
 * with the disableCommandHasBeenSent flag, which is held on the instance between calls.
 */
package com.tridium.andoverInfinity.identify;

import com.tridium.andoverInfinity.comm.req.BInfinityPointAutoRequest;
import com.tridium.andoverInfinity.comm.req.BInfinityWritePointRequest;
import com.tridium.andoverInfinity.enums.BInfinitySendDisableEnum;
import com.tridium.ddf.DdfFacets;
import com.tridium.ddf.identify.BDdfIdParams;
import com.tridium.ddf.identify.BIDdfAutoParams;
import com.tridium.ddf.identify.BIDdfWriteParams;

import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BInfinityWritePointParams extends BDdfIdParams implements BIDdfWriteParams, BIDdfAutoParams
{
    


  /**
   * Defaults to onlyOnFirstWrite, not to the enum's DEFAULT of never.
   */
  public static final Property sendDisableCommand = newProperty(0, BInfinitySendDisableEnum.onlyOnFirstWrite, DdfFacets.combine( MGR_INCLUDE, MGR_OPTIONAL_IN_TABLE));
  public BInfinitySendDisableEnum getSendDisableCommand() { return (BInfinitySendDisableEnum)get(sendDisableCommand); }
  public void setSendDisableCommand(BInfinitySendDisableEnum v) { set(sendDisableCommand, v, null); }

  ////////////////////////////////////////////////////////////////
  // Object Boilerplate
  ////////////////////////////////////////////////////////////////

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BInfinityWritePointParams.class);

  /**
   * Plain field, not a Property. BInfinityWritePointRequest sets it once the Disable has gone out
   * and BInfinityPointAutoRequest clears it when the point is enabled again.
   */
  public boolean disableCommandHasBeenSent = false;
  /**
   * Worked case with onlyOnFirstWrite: the flag starts false, so the result is true. Once the flag
   * is set, the result is false until the flag is cleared again. With never the result is false
   * and with onEveryWrite it is true, whatever the flag holds.
   */
  public boolean needToSendDisableCommand() 
  {
    // The == comparisons work because each frozen enum value is a single shared instance.
    if (getSendDisableCommand() == BInfinitySendDisableEnum.never)
      return false;
    if (getSendDisableCommand() == BInfinitySendDisableEnum.onEveryWrite)
      return true;
    if (getSendDisableCommand() == BInfinitySendDisableEnum.onlyOnFirstWrite)
      return !disableCommandHasBeenSent;
    // Any value other than the three known instances falls back to sending the Disable.
    return true;
  }

  public Type getWriteRequestType() { return BInfinityWritePointRequest.TYPE; }

  public Type getAutoRequestType() { return BInfinityPointAutoRequest.TYPE; }

}
