// Stand-in for Bugsnag Performance's DoNotEndAppStart-style marker annotation (not served): an activity class
// carrying it is not counted as part of the app start.
package app.spans;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ExcludedFromAutoInstrumentation {
}
