/*
 * Turns the answer of an asynchronous cascade call back into progress of the workflow step that
 * started it. On success the call passes through SetThreadContextAspect's before advice, then
 * AsyncBackupAspect's around advice, then CompletionSingleCallAspect's around advice, and only
 * then calls next() on the stored trigger. Failure goes through the same three layers and ends in
 * trigger.fail with the received error code. Each around layer gets a closure whose run calls the
 * next static body, so body2 wraps body0 and body6 wraps body4.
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

class AliyunNetworkServiceBase$14$1
        extends Completion
{
    final AliyunNetworkServiceBase$14 flow;

    /**
     * The running flow's trigger, and the only object that success and failure report to.
     */
    private final FlowTrigger trigger;

    AliyunNetworkServiceBase$14$1(final AliyunNetworkServiceBase$14 _aliyunNetworkServiceBase$14, final AsyncBackup asyncBackup, final AsyncBackup[] values, final FlowTrigger _trigger)
    {
        // The creating flow passes its trigger here as the backup, with an empty array of extra
        // backups.
        super(asyncBackup, values);
        this.flow = _aliyunNetworkServiceBase$14;
        this.trigger = _trigger;
        // HasThreadContextAspect's after advice runs last, so the flow and trigger fields are
        // already set when it sees this instance.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success()
    {
        final AliyunNetworkServiceBase$14$1 _aliyunNetworkServiceBase$14$1 = this;
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(_aliyunNetworkServiceBase$14$1);
        // Closure3 holds only this instance, at index 0, and its run leads to success_aroundBody2.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(_aliyunNetworkServiceBase$14$1, new AliyunNetworkServiceBase$14$1$AjcClosure3(new Object[]{_aliyunNetworkServiceBase$14$1}));
    }

    @Override
    public void fail(final ErrorCode errorCode)
    {
        final AliyunNetworkServiceBase$14$1 _aliyunNetworkServiceBase$14$1 = this;
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(_aliyunNetworkServiceBase$14$1);
        // The error code rides at index 1 of the closure's array, next to the instance at index 0.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(_aliyunNetworkServiceBase$14$1, new AliyunNetworkServiceBase$14$1$AjcClosure7(new Object[]{_aliyunNetworkServiceBase$14$1, errorCode}));
    }

    static final  void success_aroundBody0(final AliyunNetworkServiceBase$14$1 _aliyunNetworkServiceBase$14$1)
    {
        // Innermost success step, which moves the flow on to its next step.
        _aliyunNetworkServiceBase$14$1.trigger.next();
    }

    static final  void success_aroundBody2(final AliyunNetworkServiceBase$14$1 _aliyunNetworkServiceBase$14$1)
    {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(_aliyunNetworkServiceBase$14$1, new AliyunNetworkServiceBase$14$1$AjcClosure1(new Object[]{_aliyunNetworkServiceBase$14$1}));
    }

    static final  void fail_aroundBody4(final AliyunNetworkServiceBase$14$1 _aliyunNetworkServiceBase$14$1, final ErrorCode errorCode)
    {
        // Innermost failure step, which stops the flow with the error it was given.
        _aliyunNetworkServiceBase$14$1.trigger.fail(errorCode);
    }

    static final  void fail_aroundBody6(final AliyunNetworkServiceBase$14$1 _aliyunNetworkServiceBase$14$1, final ErrorCode errorCode)
    {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(_aliyunNetworkServiceBase$14$1, new AliyunNetworkServiceBase$14$1$AjcClosure5(new Object[]{_aliyunNetworkServiceBase$14$1, errorCode}));
    }

}
