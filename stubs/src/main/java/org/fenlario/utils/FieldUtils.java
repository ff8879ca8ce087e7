// Stand-in for the management server the plug-in runs in: reflection helpers.
package org.fenlario.utils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FieldUtils {
    /**
     * The fields of the class and of its superclasses.
     */
    public static List<Field> getAllFields(Class clz) {
        List<Field> fields = new ArrayList<>();
        for (Class c = clz; c != null && c != Object.class; c = c.getSuperclass()) {
            fields.addAll(Arrays.asList(c.getDeclaredFields()));
        }
        return fields;
    }
}
