/*
 * Passes a workflow error on to a held Completion by calling its fail method with the error code.
 * The data map is received but not used. A handle call first goes through SetThreadContextAspect
 * before-advice. It then goes through AsyncBackupAspect around-advice, which is given a
 * CompletionFailHandlerAjcClosure1 whose run leads to handle_aroundBody0.
 */
package org.fenlario.aliyun.network;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;

class CompletionFailHandler extends FlowErrorHandler {
    final AliyunNetworkExtension extension;
    private final Completion completion;

    /**
     * thiz and targets go to FlowErrorHandler. The HasThreadContextAspect after-advice runs last,
     * when both fields are already set.
     */
    CompletionFailHandler(AliyunNetworkExtension extension, AsyncBackup thiz, AsyncBackup[] targets, Completion completion) {
        super(thiz, targets);
        this.extension = extension;
        this.completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void handle(ErrorCode errCode, Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        Object[] args = new Object[]{this, errCode, data};
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$15$c80dad98(this,
                new CompletionFailHandlerAjcClosure1(args));
    }

    // body of handle(), invoked through the aspect closure
    static final void handle_aroundBody0(CompletionFailHandler handler, ErrorCode errCode, Map data) {
        // Only the error code is forwarded, so the completion's own fail logic decides what
        // happens next.
        handler.completion.fail(errCode);
    }
}
