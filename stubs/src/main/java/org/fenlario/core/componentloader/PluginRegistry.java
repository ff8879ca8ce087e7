// Stand-in for the management server the plug-in runs in: finds the beans that extend a point.
package org.fenlario.core.componentloader;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;

public class PluginRegistry {
    @Autowired
    private ApplicationContext context;

    /**
     * The beans of the type, in the order they are declared.
     */
    public <T> List<T> getExtensionList(Class<T> type) {
        return new ArrayList<>(context.getBeansOfType(type).values());
    }
}
