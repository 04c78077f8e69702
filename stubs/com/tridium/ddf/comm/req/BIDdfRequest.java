/*
 * Stand-in for the DDF framework's request: the bytes the transmitter writes, and what the request
 * makes of each frame received while it is the outstanding transaction.
 */
package com.tridium.ddf.comm.req;

import com.tridium.ddf.comm.IDdfDataFrame;

public interface BIDdfRequest
{
  /** processReceive's answer when the response is complete. */
  byte[] DONE = new byte[0];

  /** The bytes written when the request is transmitted. */
  byte[] toByteArray();

  /**
   * A frame received while this request is outstanding. Answers null to wait for more frames,
   * DONE when the response is complete, or bytes to write next and wait on. An exception is an
   * error response and ends the transaction.
   */
  byte[] processReceive(IDdfDataFrame frame) throws Exception;

  /** No complete response came within the receiver's response timeout. */
  default void processTimeout() { }
}
