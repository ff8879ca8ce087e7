/*
 * Delivers the outcome of the plain delete cascade back to its workflow step. Success passes
 * through SetThreadContextAspect, AsyncBackupAspect and CompletionSingleCallAspect before
 * trigger.next() runs. Failure passes through the same layers before trigger.fail receives the
 * error code. Every around layer is handed a closure whose run invokes the next static body, so
 * body2 encloses body0 and body6 encloses body4.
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

class AliyunNetworkServiceBase$16$1
        extends Completion
{
    final AliyunNetworkServiceBase$16 flow;

    /**
     * The flow's trigger, the single target of both outcomes.
     */
    private final FlowTrigger trigger;

    AliyunNetworkServiceBase$16$1(final AliyunNetworkServiceBase$16 _aliyunNetworkServiceBase$16, final AsyncBackup asyncBackup, final AsyncBackup[] values, final FlowTrigger _trigger)
    {
        // The same trigger is passed here as the backup, with an empty array of further backups.
        super(asyncBackup, values);
        this.flow = _aliyunNetworkServiceBase$16;
        this.trigger = _trigger;
        // HasThreadContextAspect's after advice sees the instance only after both fields are
        // assigned.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success()
    {
        final AliyunNetworkServiceBase$16$1 _aliyunNetworkServiceBase$16$1 = this;
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(_aliyunNetworkServiceBase$16$1);
        // Closure3 carries this instance alone, and its run reaches success_aroundBody2.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(_aliyunNetworkServiceBase$16$1, new AliyunNetworkServiceBase$16$1$AjcClosure3(new Object[]{_aliyunNetworkServiceBase$16$1}));
    }

    @Override
    public void fail(final ErrorCode errorCode)
    {
        final AliyunNetworkServiceBase$16$1 _aliyunNetworkServiceBase$16$1 = this;
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(_aliyunNetworkServiceBase$16$1);
        // The error code is stored at index 1 of the closure's array, and the failure closures
        // read it from there.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(_aliyunNetworkServiceBase$16$1, new AliyunNetworkServiceBase$16$1$AjcClosure7(new Object[]{_aliyunNetworkServiceBase$16$1, errorCode}));
    }

    static final  void success_aroundBody0(final AliyunNetworkServiceBase$16$1 _aliyunNetworkServiceBase$16$1)
    {
        // Last success step, which advances the flow.
        _aliyunNetworkServiceBase$16$1.trigger.next();
    }

    static final  void success_aroundBody2(final AliyunNetworkServiceBase$16$1 _aliyunNetworkServiceBase$16$1)
    {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(_aliyunNetworkServiceBase$16$1, new AliyunNetworkServiceBase$16$1$AjcClosure1(new Object[]{_aliyunNetworkServiceBase$16$1}));
    }

    static final  void fail_aroundBody4(final AliyunNetworkServiceBase$16$1 _aliyunNetworkServiceBase$16$1, final ErrorCode errorCode)
    {
        // Last failure step, which fails the flow with the given error.
        _aliyunNetworkServiceBase$16$1.trigger.fail(errorCode);
    }

    static final  void fail_aroundBody6(final AliyunNetworkServiceBase$16$1 _aliyunNetworkServiceBase$16$1, final ErrorCode errorCode)
    {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(_aliyunNetworkServiceBase$16$1, new AliyunNetworkServiceBase$16$1$AjcClosure5(new Object[]{_aliyunNetworkServiceBase$16$1, errorCode}));
    }

}
