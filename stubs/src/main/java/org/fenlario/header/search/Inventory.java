// Stand-in for the management server the plug-in runs in: the row an inventory shows.
package org.fenlario.header.search;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Inventory {
    Class mappingVOClass();
}
