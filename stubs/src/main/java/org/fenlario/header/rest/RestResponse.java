// Stand-in for the management server the plug-in runs in: how an answer's fields show in REST.
package org.fenlario.header.rest;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface RestResponse {
    String allTo() default "";

    String[] fieldsTo() default {};
}
