/* Stand-in for the host's annotation Range: one tag and ordinal of a frozen enum, kept at run time. */
package javax.baja.nre.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Range
{
  String value();
  int ordinal() default -1;
}
