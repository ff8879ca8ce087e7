// Stand-in for the management server the plug-in runs in: a resource's part in a cascade.
package org.fenlario.core.cascade;

import java.util.List;

import org.fenlario.header.core.Completion;

public abstract class AbstractAsyncCascadeExtension {
    /**
     * The resource this extension handles.
     */
    public abstract String getCascadeResourceName();

    /**
     * The resources whose cascade reaches this one.
     */
    public abstract List<String> getEdgeNames();

    /**
     * The action for this resource made from its parent's, or null when nothing of it is touched.
     */
    public abstract CascadeAction createActionForChildResource(CascadeAction action);

    public abstract void asyncCascade(CascadeAction action, Completion completion);
}
