/*
 * Stand-in for de.triplet.simpleprovider.Table from SimpleProvider 1.1.0 (not served here).
 * This is a stand-in written from the app's uses: a nested class of an AbstractProvider subclass
 * annotated with @Table names a table; "since" is the schema version that introduced it.
 */
package de.triplet.simpleprovider;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Table {

    /** Schema version in which the table was introduced. */
    int since() default 1;
}
