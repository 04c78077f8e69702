/* Stand-in for the host's annotation NiagaraEnum: the range and default of a frozen enum, kept at run time. */
package javax.baja.nre.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface NiagaraEnum
{
  Range[] range();
  String defaultValue() default "";
}
