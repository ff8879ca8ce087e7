// Stand-in for the management server the plug-in runs in: runs cascades over the cascade-extension beans.
package org.fenlario.core.cascade;

import java.util.List;

import org.fenlario.header.core.Completion;

public interface CascadeFacade {
    void asyncCascade(CascadeAction action, Completion completion);

    void asyncCascade(String actionCode, String issuer, List context, Completion completion);

    void asyncCascadeFull(String actionCode, String issuer, List context, Completion completion);
}
