// Stand-in for the management server the plug-in runs in: names a package's API category.
package org.fenlario.header;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.PACKAGE})
public @interface PackageAPIInfo {
    String APICategoryName() default "";

    String productName() default "";
}
