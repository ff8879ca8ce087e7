// Stand-in for the management server the plug-in runs in: a static field it fills from a system property of that name, else the default.
package org.fenlario.core;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface GlobalProperty {
    String name();

    String defaultValue() default "";
}
