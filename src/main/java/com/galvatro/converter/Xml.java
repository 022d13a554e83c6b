/*
 * Runtime marker: a Retrofit method carrying it gets its response parsed as XML.
 */
package com.galvatro.converter;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Xml {
}
