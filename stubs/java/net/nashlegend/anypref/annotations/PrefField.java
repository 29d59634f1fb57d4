package net.nashlegend.anypref.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stand-in for AnyPref's @PrefField (net.nashlegend:anypref 1.2.x), which is not served: the key a
 * field is stored under (empty = the field's name) and the defaults read back when the key is not
 * stored (numDef for numbers, boolDef for booleans, strDef[0] for a String, strDef for a String set).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrefField {
    String value() default "";

    double numDef() default 0;

    boolean boolDef() default false;

    String[] strDef() default {};
}
