/* Stand-in for the host's annotation Transport: one transport an RPC is offered on. */
package javax.baja.rpc;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Transport
{
  TransportType type();
}
