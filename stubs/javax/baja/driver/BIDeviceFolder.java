/* Stand-in for the host's device folder interface: a network or folder that holds devices. */
package javax.baja.driver;

public interface BIDeviceFolder
{
  BDeviceNetwork getNetwork();
}
