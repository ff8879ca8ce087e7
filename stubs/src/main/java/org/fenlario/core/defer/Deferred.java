// Stand-in for the management server the plug-in runs in: marks a method that uses Defer.
package org.fenlario.core.defer;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Deferred {
}
