/* Stand-in for the DDF framework's write parameters: name the write request type. */
package com.tridium.ddf.identify;

import javax.baja.sys.Type;

public interface BIDdfWriteParams
{
  Type getWriteRequestType();
}
