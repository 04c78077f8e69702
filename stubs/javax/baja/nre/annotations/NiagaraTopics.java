/* Stand-in for the host's slot annotation NiagaraTopics: read by the host's build tools, kept at run time. */
package javax.baja.nre.annotations;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
public @interface NiagaraTopics
{
  NiagaraTopic[] value();
}
