/*
 * Workflow step with no rollback that runs casf's full cascade for deletion.delete with the
 * captured issuer and context. A $104$1 completion resumes or fails the trigger when the cascade
 * ends.
 */
package org.fenlario.aliyun.network;

import java.util.List;
import java.util.Map;

import org.fenlario.header.aliyun.network.connection.APIDeleteRouterInterfaceRemoteMsg;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class AliyunNetworkServiceBase$104 extends NoRollbackFlow {
    /**
     * Label set once in the constructor, for example flow-delete-router-interface-local-<uuid of
     * msg>.
     */
    String __name__;
    final AliyunNetworkServiceBase this$0;
    private final String val$issuer;
    private final List val$ctx;

    AliyunNetworkServiceBase$104(AliyunNetworkServiceBase base, APIDeleteRouterInterfaceRemoteMsg msg, String issuer, List ctx) {
        super();
        this.this$0 = base;
        this.val$issuer = issuer;
        this.val$ctx = ctx;
        this.__name__ = String.format("flow-delete-router-interface-local-%s", msg.getUuid());
    }

    public void run(FlowTrigger trigger, Map data) {
        // The trigger is both the backup argument and the trigger to resume, and run itself never
        // calls next or fail.
        this.this$0.casf.asyncCascadeFull("deletion.delete", this.val$issuer, this.val$ctx, new AliyunNetworkServiceBase$104$1(this, trigger, new AsyncBackup[0], trigger));
    }
}
