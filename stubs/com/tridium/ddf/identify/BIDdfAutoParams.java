/* Stand-in for the DDF framework's auto parameters: name the request that hands a point back to the device. */
package com.tridium.ddf.identify;

import javax.baja.sys.Type;

public interface BIDdfAutoParams
{
  Type getAutoRequestType();
}
