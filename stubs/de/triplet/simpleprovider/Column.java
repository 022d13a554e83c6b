/*
 * Stand-in for de.triplet.simpleprovider.Column from SimpleProvider 1.1.0 (not served here).
 * This is a stand-in written from the app's uses: a String constant inside a @Table class,
 * annotated with @Column, is a column whose name is the constant's value.
 */
package de.triplet.simpleprovider;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Column {

    /** SQLite type of the column. */
    FieldType value();

    boolean primaryKey() default false;

    boolean unique() default false;

    /** Schema version in which the column was introduced. */
    int since() default 1;

    /** The SQLite column types the app's schema uses. */
    enum FieldType {
        TEXT, INTEGER, FLOAT
    }
}
