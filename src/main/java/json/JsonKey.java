/*
 * A field annotation kept at runtime, so reflection can read the JSON name and its alternates
 * while the app runs; alternate defaults to none.
 */
package json;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The name a field has in JSON, where it differs from the field's own name.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface JsonKey {
    String value();

    /** Other names the field may have in JSON. */
    String[] alternate() default {};
}
