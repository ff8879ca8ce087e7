/*
 * Flow step without rollback that asks casf to run the "deletion.check" cascade for the issuer and
 * context; the flow goes on or fails through the completion's callbacks.
 */
package org.fenlario.aliyun.network;

import java.util.List;
import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class AliyunNetworkServiceBase$22 extends NoRollbackFlow {
    final AliyunNetworkServiceBase this$0;
    private final List val$ctx;
    private final String val$issuer;

    AliyunNetworkServiceBase$22(AliyunNetworkServiceBase base, String issuer, List ctx) {
        this.this$0 = base;
        this.val$issuer = issuer;
        this.val$ctx = ctx;
    }

    public void run(FlowTrigger trigger, Map data) {
        // The data map is not read. The trigger is passed twice, once as the AsyncBackup and once
        // as the trigger the completion calls.
        this.this$0.casf.asyncCascadeFull("deletion.check", this.val$issuer, this.val$ctx, new AliyunNetworkServiceBase$22$1(this, trigger, new AsyncBackup[0], trigger));
    }
}
