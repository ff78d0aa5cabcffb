/*
 * Runtime-retained annotation for fields and types that holds one double value, readable through
 * reflection.
 */
package com.google.gson.q;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.TYPE})
public @interface e {

	double value();
}
