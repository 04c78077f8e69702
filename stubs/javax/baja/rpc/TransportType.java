/* Stand-in for the host's RPC transports. */
package javax.baja.rpc;

public enum TransportType
{
  box,
  web
}
