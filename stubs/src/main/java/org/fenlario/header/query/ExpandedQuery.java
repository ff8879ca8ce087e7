// Stand-in for the management server the plug-in runs in: a field of an inventory that joins another one.
package org.fenlario.header.query;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.ANNOTATION_TYPE)
public @interface ExpandedQuery {
    String expandedField();

    Class inventoryClass();

    String foreignKey();

    String expandedInventoryKey();
}
