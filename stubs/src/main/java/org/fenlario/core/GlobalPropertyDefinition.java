// Stand-in for the management server the plug-in runs in: a class holding @GlobalProperty fields.
package org.fenlario.core;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface GlobalPropertyDefinition {
}
