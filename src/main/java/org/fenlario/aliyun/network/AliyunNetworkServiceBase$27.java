/*
 * Workflow step that runs a full "deletion.check" cascade for the issuer and its context list
 * through base.casf. Its completion, AliyunNetworkServiceBase$27$1, uses the flow trigger as its
 * async backup and either moves the flow on or fails it with the cascade's error.
 */
package org.fenlario.aliyun.network;

import java.util.List;
import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class AliyunNetworkServiceBase$27 extends NoRollbackFlow {
    final AliyunNetworkServiceBase base;
    private final String issuer;
    private final List ctx;

    AliyunNetworkServiceBase$27(AliyunNetworkServiceBase base, String str, List list) {
        this.base = base;
        this.issuer = str;
        this.ctx = list;
    }

    public void run(FlowTrigger flowTrigger, Map map) {
        this.base.casf.asyncCascadeFull("deletion.check", this.issuer, this.ctx, new AliyunNetworkServiceBase$27$1(this, flowTrigger, new AsyncBackup[0], flowTrigger));
    }
}
