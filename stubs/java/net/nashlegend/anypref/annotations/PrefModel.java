package net.nashlegend.anypref.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stand-in for AnyPref's @PrefModel (net.nashlegend:anypref 1.2.x), which is not served: names the
 * SharedPreferences file a model class is kept in (empty = the class's full name).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface PrefModel {
    String value() default "";
}
