/* Stand-in for the host's slot annotation NiagaraAction: read by the host's build tools, kept at run time. */
package javax.baja.nre.annotations;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
@Repeatable(NiagaraActions.class)
public @interface NiagaraAction
{
  String name();
  String parameterType() default "";
  String defaultValue() default "";
  String returnType() default "";
  int flags() default 0;
  Facet[] facets() default {};
}
