/*
 * Flow step without rollback that force-deletes through a cascade. It builds a HybridCascadeAction
 * for "deletion.forceDelete", attaches the session of the delete message and starts it with
 * casf.asyncCascade. The completion then advances or fails the flow once the cascade reports.
 */
package org.fenlario.aliyun.network;

import java.util.List;
import java.util.Map;

import org.fenlario.core.cascade.CascadeAction;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.hybrid.network.eip.APIDeleteHybridEipRemoteMsg;
import org.fenlario.hybrid.core.HybridCascadeAction;

class AliyunNetworkServiceBase$23 extends NoRollbackFlow {
    final AliyunNetworkServiceBase this$0;
    private final List val$ctx;
    private final String val$issuer;
    /**
     * Source of the session set on the cascade action in run().
     */
    private final APIDeleteHybridEipRemoteMsg val$msg;

    AliyunNetworkServiceBase$23(AliyunNetworkServiceBase base, String issuer, List ctx, APIDeleteHybridEipRemoteMsg msg) {
        this.this$0 = base;
        this.val$issuer = issuer;
        this.val$ctx = ctx;
        this.val$msg = msg;
    }

    public void run(FlowTrigger trigger, Map data) {
        // Root and parent issuer and context get the same values, so the cascade starts at this
        // issuer, and full traverse is on. The variable is typed CascadeAction, so it is cast back
        // to HybridCascadeAction to reach setSession.
        CascadeAction action = new HybridCascadeAction().setRootIssuer(this.val$issuer).setRootIssuerContext(this.val$ctx).setParentIssuer(this.val$issuer).setParentIssuerContext(this.val$ctx).setActionCode("deletion.forceDelete").setFullTraverse(true);
        ((HybridCascadeAction) action).setSession(this.val$msg.getSession());
        // The data map is not read; the trigger is given both as the AsyncBackup and as the
        // trigger to call.
        this.this$0.casf.asyncCascade(action, new AliyunNetworkServiceBase$23$1(this, trigger, new AsyncBackup[0], trigger));
    }
}
