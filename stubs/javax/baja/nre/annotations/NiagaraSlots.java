/* Stand-in for the host's slot annotation NiagaraSlots: read by the host's build tools, kept at run time. */
package javax.baja.nre.annotations;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
public @interface NiagaraSlots
{
  NiagaraProperty[] properties() default {};
  NiagaraAction[] actions() default {};
  NiagaraTopic[] topics() default {};
}
