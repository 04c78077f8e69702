package com.example.ddfIpEcho;

import com.tridium.ddf.comm.IDdfDataFrame;
import com.tridium.ddf.comm.req.BIDdfDeviceRequest;
import com.tridium.ddf.identify.BDdfIdParams;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The example driver's one request: sends "ping n" with a number of its own and is answered
 * when the same line comes back.
 */
public class BEchoPingRequest
  extends BObject
  implements BIDdfDeviceRequest
{
  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BEchoPingRequest.class);

  public void setDeviceId(BDdfIdParams deviceId)
  {
  }

  public byte[] toByteArray()
  {
    return bytes;
  }

  /**
   * Takes only its own echo, so several pings may wait together.
   */
  public byte[] processReceive(IDdfDataFrame frame)
  {
    if (Arrays.equals(frame.getFrameBytes(), bytes))
    {
      return DONE;
    }
    return null;
  }

  private static final AtomicInteger count = new AtomicInteger();
  private final byte[] bytes = ("ping " + count.incrementAndGet() + "\n").getBytes(StandardCharsets.ISO_8859_1);
}
