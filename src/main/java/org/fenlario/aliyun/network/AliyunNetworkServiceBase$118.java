/*
 * A flow step with no rollback that runs the deletion.check cascade for the given issuer and
 * context list. The completion then advances the flow or fails it.
 */
package org.fenlario.aliyun.network;

import java.util.List;
import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class AliyunNetworkServiceBase$118 extends NoRollbackFlow {
    final AliyunNetworkServiceBase this$0;
    private final List val$ctx;
    private final String val$issuer;

    AliyunNetworkServiceBase$118(AliyunNetworkServiceBase aliyunNetworkServiceBase, String issuer, List ctx) {
        this.this$0 = aliyunNetworkServiceBase;
        this.val$issuer = issuer;
        this.val$ctx = ctx;
    }

    public void run(FlowTrigger trigger, Map data) {
        // The trigger serves both as the completion's backup and as the trigger it advances.
        this.this$0.casf.asyncCascadeFull("deletion.check", this.val$issuer, this.val$ctx, new AliyunNetworkServiceBase$118$1(this, trigger, new AsyncBackup[0], trigger));
    }
}
