package com.tridium.andoverInfinity.comm.req;

import com.tridium.ddf.comm.IDdfDataFrame;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Raw keystrokes typed at the controller. In terminal mode the receiver returns every read as a
 * frame, so the first frame (the echo, or nothing) ends the request.
 */
public class BInfinityKeystrokeRequest
  extends BInfinityRequest
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BInfinityKeystrokeRequest.class);

  public BInfinityKeystrokeRequest() { this(new byte[0]); }
  public BInfinityKeystrokeRequest(byte[] keystrokes) { this.keystrokes = keystrokes; }

  public byte[] toByteArray() { return keystrokes; }

  public byte[] processReceive(IDdfDataFrame frame) { return DONE; }

  private final byte[] keystrokes;
}
