// Stand-in for the management server the plug-in runs in: the permission an API call needs.
package org.fenlario.header.identity;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Action {
    String category();

    String[] names() default {};

    boolean adminOnly() default false;
}
