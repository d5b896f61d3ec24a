/*
 * Marks a type with a group, path and name; retained at runtime, so reflection can read all three
 * from the class.
 */
package us.zoom.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Names a service by its route: the group it belongs to, its path and its name. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ZmRoute {
    String group();

    String path();

    String name();
}
