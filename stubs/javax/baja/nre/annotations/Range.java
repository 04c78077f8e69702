/* Stand-in for the host's slot annotation Range (one tag of a NiagaraEnum): kept at run time. */
package javax.baja.nre.annotations;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
public @interface Range
{
  String value();
  int ordinal() default -1;
}
