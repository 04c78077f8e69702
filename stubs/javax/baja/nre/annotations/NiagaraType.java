/* Stand-in for the host's slot annotation NiagaraType: read by the host's build tools, kept at run time. */
package javax.baja.nre.annotations;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
public @interface NiagaraType
{
  AgentOn[] agent() default {};
}
