/*
 * Workflow step that runs a full cascade with action code "deletion.check" for the stored issuer
 * and context. When the cascade answers, AliyunNetworkServiceBase$14$1 continues or fails the
 * flow.
 */
package org.fenlario.aliyun.network;

import java.util.List;
import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class AliyunNetworkServiceBase$14
        extends NoRollbackFlow
{
    final AliyunNetworkServiceBase service;

    private final String issuer;

    private final List ctx;

    AliyunNetworkServiceBase$14(final AliyunNetworkServiceBase _aliyunNetworkServiceBase, final String _issuer, final List _ctx)
    {
        super();
        this.service = _aliyunNetworkServiceBase;
        this.issuer = _issuer;
        this.ctx = _ctx;
    }

    public void run(final FlowTrigger trigger, final Map data)
    {
        // The trigger is given twice: once as the completion's backup and once as the trigger it
        // resumes.
        service.casf.asyncCascadeFull("deletion.check", issuer, ctx, new AliyunNetworkServiceBase$14$1(this, trigger, new AsyncBackup[0], trigger));
    }

}
