/*
 * Field annotation with no behavior of its own; a reader finds it by reflection, which RUNTIME
 * retention allows, and a member left unset gives Object.class or false.
 */
package com.startapp.android.publish.common.config;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Tells how a setting is read: the collection and element types that erasure hides, or a nested
 * settings object. Kept at run time.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ConfigOption {

    Class<?> collectionType() default Object.class;

    Class<?> elementType() default Object.class;

    boolean nested() default false;
}
