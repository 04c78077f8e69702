/* Stand-in for the DDF framework's received frame: the bytes one doReceiveFrame call collected. */
package com.tridium.ddf.comm;

public interface IDdfDataFrame
{
  byte[] getFrameBytes();
  int getFrameSize();
}
