// Stand-in for the management server the plug-in runs in: names the row a column refers to. The stand-in
// makes a foreign key of it, with its delete action (ForeignKeys).
package org.fenlario.header.vo;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ForeignKey {
    enum ReferenceOption {
        RESTRICT,
        CASCADE,
        SET_NULL
    }

    Class parentEntityClass();

    String parentKey() default "uuid";

    ReferenceOption onDeleteAction() default ReferenceOption.RESTRICT;
}
