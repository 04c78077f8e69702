/* Stand-in for the DDF framework's point requests (read, write, auto): the host hands them the proxy extension they serve. */
package com.tridium.ddf.comm.req;

import com.tridium.ddf.BDdfProxyExt;

public interface BIDdfPointRequest
  extends BIDdfRequest
{
  void setProxyExt(BDdfProxyExt proxyExt);
}
