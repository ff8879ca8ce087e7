/*
 * Turns the outcome of an ECS instance update into a published APIUpdateEcsInstanceEvent. success
 * and fail each apply the thread-context before advice first. They then pass through two nested
 * around layers, async backup outside and completion single-call inside, before reaching the body
 * that publishes. The success body publishes the event as it stands, while the fail body sets the
 * error code on it first. Both paths share the event and manager fixed at construction.
 */
package org.fenlario.aliyun.ecs;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.ecs.APIUpdateEcsInstanceEvent;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.errorcode.ErrorCode;

class EcsInstanceManagerImpl$7 extends org.fenlario.header.core.Completion {
    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        // async backup advice wraps the single-call advice, which wraps the body
        Object[] args = new Object[] {this};
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new EcsInstanceManagerImpl$7$AjcClosure3(args));
    }

    @Override
    public void fail(final org.fenlario.header.errorcode.ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        Object[] args = new Object[] {this, errorCode};
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new EcsInstanceManagerImpl$7$AjcClosure7(args));
    }

    static final void success_aroundBody0(EcsInstanceManagerImpl$7 self) {
        self.impl.bus.publish(self.evt);
    }

    /**
     * This is the middle layer of the success path. The async backup advice reaches it through
     * AjcClosure3, and it hands control to the single-call advice, which proceeds into
     * success_aroundBody0 through AjcClosure1.
     */
    static final void success_aroundBody2(EcsInstanceManagerImpl$7 self) {
        Object[] args = new Object[] {self};
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self,
                new EcsInstanceManagerImpl$7$AjcClosure1(args));
    }

    /**
     * The error is set before publishing so subscribers see a failed event; otherwise the same evt
     * object would go out unmarked.
     */
    static final void fail_aroundBody4(EcsInstanceManagerImpl$7 self, ErrorCode errorCode) {
        self.evt.setError(errorCode);
        self.impl.bus.publish(self.evt);
    }

    /**
     * Mirrors success_aroundBody2 for failures, forwarding both the owner and the error code so
     * AjcClosure5 can pass the code on to fail_aroundBody4.
     */
    static final void fail_aroundBody6(EcsInstanceManagerImpl$7 self, ErrorCode errorCode) {
        Object[] args = new Object[] {self, errorCode};
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self,
                new EcsInstanceManagerImpl$7$AjcClosure5(args));
    }

    final org.fenlario.aliyun.ecs.EcsInstanceManagerImpl impl;
    private final org.fenlario.header.aliyun.ecs.APIUpdateEcsInstanceEvent evt;

    EcsInstanceManagerImpl$7(EcsInstanceManagerImpl impl, AsyncBackup backup, AsyncBackup[] backups, APIUpdateEcsInstanceEvent evt) {
        super(backup, backups);
        this.impl = impl;
        this.evt = evt;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
}
