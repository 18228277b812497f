/*
 * Replacement for ActiveAndroid's @Column (the ORM is not served by any registry): names the column
 * a Model field is stored in.
 */
package com.activeandroid.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Column {
	/**
	 * Required here, though ActiveAndroid gives it a default; the ORM's other column attributes
	 * are absent.
	 */
	String name();
}
