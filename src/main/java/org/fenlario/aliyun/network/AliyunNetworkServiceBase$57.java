/*
 * Flow step with no rollback. When run, it asks the base service's casf to do a full asynchronous
 * cascade of "deletion.check" for the stored issuer and context list. The step's FlowTrigger is
 * wrapped in an AliyunNetworkServiceBase$57$1 completion.
 */
package org.fenlario.aliyun.network;

import java.util.List;
import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class AliyunNetworkServiceBase$57 extends NoRollbackFlow {
    AliyunNetworkServiceBase$57(AliyunNetworkServiceBase base, String string, List list) {
        this.base = base;
        this.issuer = string;
        this.ctx = list;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        // trigger is passed twice: once as the completion's backup and once as the trigger it
        // reports to. The data map is not used.
        base.casf.asyncCascadeFull("deletion.check", this.issuer, this.ctx, new AliyunNetworkServiceBase$57$1(this, trigger, new AsyncBackup[0], trigger));
    }

    final AliyunNetworkServiceBase base;
    private final List ctx;
    private final String issuer;
}
