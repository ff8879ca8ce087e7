// Stand-in for the management server the plug-in runs in: the REST form of an API call (not served by the stand-in).
package org.fenlario.header.rest;

import org.springframework.http.HttpMethod;import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface RestRequest {
    String path();

    HttpMethod method();

    Class responseClass();

    boolean isAction() default false;

    String[] optionalPaths() default {};

    String parameterName() default "";
}
