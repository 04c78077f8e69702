/* Stand-in for the host's annotation NiagaraSingleton: read by the host's build tools, kept at run time. */
package javax.baja.nre.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface NiagaraSingleton
{
}
