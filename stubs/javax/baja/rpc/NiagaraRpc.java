/* Stand-in for the host's annotation NiagaraRpc: marks a method that clients call by name. */
package javax.baja.rpc;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface NiagaraRpc
{
  String permissions();
  Transport[] transports();
}
