// Stand-in for the management server the plug-in runs in: the checks the API path makes on a message field.
package org.fenlario.header.message;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface APIParam {
    boolean required() default true;

    boolean emptyString() default true;

    boolean nonempty() default false;

    int maxLength() default Integer.MIN_VALUE;

    int minLength() default 0;

    int[] numberRange() default {};

    String[] validValues() default {};

    String validRegexValues() default "";

    Class resourceType() default Object.class;

    boolean checkAccount() default false;
}
