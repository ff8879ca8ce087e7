// Stand-in for the management server the plug-in runs in: a cascade on a resource runs the resource's own
// extension, then every extension whose edge names contain it, children after parents.
package org.fenlario.core.cascade;

import java.util.Iterator;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.componentloader.PluginRegistry;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;

public class CascadeFacadeImpl implements CascadeFacade {
    @Autowired
    private PluginRegistry pluginRgty;

    @Override
    public void asyncCascade(String actionCode, String issuer, List context, Completion completion) {
        asyncCascade(new CascadeAction(actionCode, issuer, context), completion);
    }

    @Override
    public void asyncCascadeFull(String actionCode, String issuer, List context, Completion completion) {
        asyncCascade(new CascadeAction(actionCode, issuer, context).setFullTraverse(true), completion);
    }

    /**
     * The issuer's own extension runs first, on the issuer's action; then the extensions below it.
     */
    @Override
    public void asyncCascade(CascadeAction action, Completion completion) {
        List<AbstractAsyncCascadeExtension> own = extensions(ext -> ext.getCascadeResourceName().equals(action.getParentIssuer()));
        if (own.isEmpty()) {
            cascadeBelow(action, completion);
            return;
        }
        own.get(0).asyncCascade(action, new Completion(completion) {
            @Override
            public void success() {
                cascadeBelow(action, completion);
            }

            @Override
            public void fail(ErrorCode errorCode) {
                completion.fail(errorCode);
            }
        });
    }

    private void cascadeBelow(CascadeAction action, Completion completion) {
        cascadeChildren(extensions(ext -> ext.getEdgeNames().contains(action.getParentIssuer())).iterator(), action, completion);
    }

    private List<AbstractAsyncCascadeExtension> extensions(Predicate<AbstractAsyncCascadeExtension> filter) {
        return pluginRgty.getExtensionList(AbstractAsyncCascadeExtension.class).stream().filter(filter)
                .collect(Collectors.toList());
    }

    /**
     * Each extension gets the parent's action; the action it makes for its own children is taken
     * before it runs, since its run may remove what its children are found by.
     */
    private void cascadeChildren(Iterator<AbstractAsyncCascadeExtension> it, CascadeAction action, Completion completion) {
        if (!it.hasNext()) {
            completion.success();
            return;
        }

        AbstractAsyncCascadeExtension ext = it.next();
        CascadeAction childAction = ext.createActionForChildResource(action);
        ext.asyncCascade(action, new Completion(completion) {
            @Override
            public void success() {
                Completion next = new Completion(completion) {
                    @Override
                    public void success() {
                        cascadeChildren(it, action, completion);
                    }

                    @Override
                    public void fail(ErrorCode errorCode) {
                        completion.fail(errorCode);
                    }
                };
                if (childAction == null || action.getParentIssuer().equals(childAction.getParentIssuer())) {
                    next.success();
                } else {
                    cascadeBelow(childAction, next);
                }
            }

            @Override
            public void fail(ErrorCode errorCode) {
                completion.fail(errorCode);
            }
        });
    }
}
