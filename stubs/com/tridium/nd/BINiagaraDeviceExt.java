/* Stand-in for the host's marker of a device extension that serves a remote station device. */
package com.tridium.nd;

public interface BINiagaraDeviceExt
{
}
