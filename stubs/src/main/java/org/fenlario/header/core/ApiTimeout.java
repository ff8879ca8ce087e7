// Stand-in for the management server the plug-in runs in: names the API calls a timeout property applies to.
package org.fenlario.header.core;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ApiTimeout {
    Class[] apiClasses() default {};
}
