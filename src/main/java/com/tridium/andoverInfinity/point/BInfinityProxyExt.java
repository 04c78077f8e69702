/*
 * Proxy extension that ties an Infinity proxy point to the controller. It stores the discovered
 * point id and the read and write parameters as properties, which requests such as
 * BInfinityWritePointRequest read when they transmit. getDeviceExtType names the device extension
 * type this proxy pairs with.
 */
package com.tridium.andoverInfinity.point;

import com.tridium.andoverInfinity.BInfinityPointDeviceExt;
import com.tridium.andoverInfinity.identify.BInfinityPointId;
import com.tridium.andoverInfinity.identify.BInfinityReadPointParams;
import com.tridium.andoverInfinity.identify.BInfinityWritePointParams;
import com.tridium.ddf.BDdfProxyExt;

import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The proxy extension of an Infinity point: the point's id as discovered, the parameters its reads
 * use (the point name) and those its writes use (when to send the disable command).
 */
public class BInfinityProxyExt
  extends BDdfProxyExt
{
  /**
   * Each new extension starts with a default id and default parameters.
   */
  public static final Property pointId = newProperty(0, new BInfinityPointId(), null);
  public BInfinityPointId getPointId() { return (BInfinityPointId)get(pointId); }
  public void setPointId(BInfinityPointId v) { set(pointId, v, null); }

  /**
   * The point name in these parameters is what write requests put after DISABLE and SET.
   */
  public static final Property readParameters = newProperty(0, new BInfinityReadPointParams(), null);
  public BInfinityReadPointParams getReadParameters() { return (BInfinityReadPointParams)get(readParameters); }
  public void setReadParameters(BInfinityReadPointParams v) { set(readParameters, v, null); }

  /**
   * The write request reads needToSendDisableCommand from the object returned here and sets
   * disableCommandHasBeenSent on that same object.
   */
  public static final Property writeParameters = newProperty(0, new BInfinityWritePointParams(), null);
  public BInfinityWritePointParams getWriteParameters() { return (BInfinityWritePointParams)get(writeParameters); }
  public void setWriteParameters(BInfinityWritePointParams v) { set(writeParameters, v, null); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BInfinityProxyExt.class);

  public Type getDeviceExtType() { return BInfinityPointDeviceExt.TYPE; }
}
