/* Stand-in for the host's certificate exemption store: per host:port, a certificate the user allowed (or not yet). */
package com.tridium.crypto.core.io;

import com.tridium.crypto.core.cert.NHostExemption;

public interface ICoreExemptionStore
{
  void setExemption(NHostExemption exemption);
  NHostExemption getExemption(String hostKey);
  void save() throws Exception;
}
