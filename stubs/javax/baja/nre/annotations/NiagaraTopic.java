/* Stand-in for the host's slot annotation NiagaraTopic: read by the host's build tools, kept at run time. */
package javax.baja.nre.annotations;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
@Repeatable(NiagaraTopics.class)
public @interface NiagaraTopic
{
  String name();
  String eventType() default "";
  int flags() default 0;
}
