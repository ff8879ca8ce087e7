// Stand-in for the management server the plug-in runs in: what values a global config takes.
package org.fenlario.core.config;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface GlobalConfigValidation {
    String[] validValues() default {};

    int[] inNumberRange() default {};
}
