/*
 * Runtime-retained annotation for methods that carries one string label, empty by default, so
 * reflection can read it while running.
 */
package com.dalnolor.healthcare.womancalendar;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface MethodLabel {
    /**
     * The label for the method.
     */
    String value() default "";

}
