/*
 * Runtime marker. The response converter tests only for Xml, so JSON is already the default.
 */
package com.galvatro.converter;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Json {
}
