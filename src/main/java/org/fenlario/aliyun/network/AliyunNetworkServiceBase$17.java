/*
 * Workflow step with no rollback that runs the "deletion.cleanup" cascade for a VPC route entry
 * being deleted. It names itself after the message uuid.
 */
package org.fenlario.aliyun.network;

import java.util.List;
import java.util.Map;

import org.fenlario.header.aliyun.network.vpc.DeleteAliyunVpcRouteEntryInnerMsg;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class AliyunNetworkServiceBase$17 extends NoRollbackFlow {
    String __name__;
    final AliyunNetworkServiceBase base;
    private final String issuer;
    private final List ctx;
    AliyunNetworkServiceBase$17(AliyunNetworkServiceBase base, DeleteAliyunVpcRouteEntryInnerMsg msg, String issuer, List ctx) {
        super();
        this.base = base;
        this.issuer = issuer;
        this.ctx = ctx;
        this.__name__ = msg.getUuid();
        // For a message uuid of "u1", __name__ becomes "flow-delete-vpc-route-entry-local-u1"; the
        // line above only stages the uuid for this format.
        this.__name__ = String.format("flow-delete-vpc-route-entry-local-%s", new Object[] {this.__name__});
    }

    public void run(FlowTrigger trigger, Map data) {
        // The same trigger serves as the completion's backup and as the trigger it drives, so the
        // cascade's success moves this flow on and its failure fails the workflow.
        this.base.casf.asyncCascade("deletion.cleanup", issuer, ctx, new AliyunNetworkServiceBase$17$1(this, trigger, new AsyncBackup[0], trigger));
    }
}
