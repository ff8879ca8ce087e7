/*
 * Bridges the VPN gateway sync callback into a workflow step: success moves the flow trigger on,
 * and fail fails the trigger with the given code. Each entry point first runs the thread-context
 * before advice, then two around advices with async-backup outermost and single-call inside. On
 * success the path runs through Closure3, success_aroundBody2 and Closure1 to success_aroundBody0.
 * On failure it runs through Closure7, fail_aroundBody6 and Closure5 to fail_aroundBody4.
 */
package org.fenlario.aliyun.network;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class AliyunNetworkExtension$5$1 extends Completion {
    final AliyunNetworkExtension$5 flow;
    /**
     * Trigger of the flow step that started the sync; it is the only object this callback drives.
     */
    private final FlowTrigger trigger;

    AliyunNetworkExtension$5$1(AliyunNetworkExtension$5 flow, AsyncBackup asyncBackup, AsyncBackup[] asyncBackupArray, FlowTrigger flowTrigger) {
        // In the enclosing flow's run, the asyncBackup argument is that flow's outer completion.
        super(asyncBackup, asyncBackupArray);
        this.flow = flow;
        this.trigger = flowTrigger;
        // Called last, after both fields are set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new AliyunNetworkExtension$5$1$AjcClosure3(new Object[]{this}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new AliyunNetworkExtension$5$1$AjcClosure7(new Object[]{this, errorCode}));
    }

    static final void success_aroundBody0(AliyunNetworkExtension$5$1 self) {
        self.trigger.next();
    }

    static final void success_aroundBody2(AliyunNetworkExtension$5$1 self) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self, new AliyunNetworkExtension$5$1$AjcClosure1(new Object[]{self}));
    }

    /**
     * The code reaches the trigger unchanged, so the flow fails with the code the sync reported.
     */
    static final void fail_aroundBody4(AliyunNetworkExtension$5$1 self, ErrorCode errorCode) {
        self.trigger.fail(errorCode);
    }

    static final void fail_aroundBody6(AliyunNetworkExtension$5$1 self, ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self, new AliyunNetworkExtension$5$1$AjcClosure5(new Object[]{self, errorCode}));
    }
}
