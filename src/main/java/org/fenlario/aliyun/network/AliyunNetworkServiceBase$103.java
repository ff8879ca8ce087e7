/*
 * Workflow step with no rollback that asks casf to force-delete through a full traversal, using
 * the captured message, issuer and context. run builds a HybridCascadeAction, attaches the
 * message's session and starts asyncCascade. A $103$1 completion then either moves the trigger on
 * or fails it.
 */
package org.fenlario.aliyun.network;

import java.util.List;
import java.util.Map;

import org.fenlario.core.cascade.CascadeAction;
import org.fenlario.header.aliyun.network.connection.APIDeleteRouterInterfaceRemoteMsg;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.hybrid.core.HybridCascadeAction;

class AliyunNetworkServiceBase$103 extends NoRollbackFlow {
    final AliyunNetworkServiceBase this$0;
    private final APIDeleteRouterInterfaceRemoteMsg val$msg;
    private final String val$issuer;
    /**
     * Issuer and context are captured together and reused for both the root and the parent issuer
     * of the action.
     */
    private final List val$ctx;

    AliyunNetworkServiceBase$103(AliyunNetworkServiceBase base, APIDeleteRouterInterfaceRemoteMsg msg, String issuer, List ctx) {
        super();
        this.this$0 = base;
        this.val$msg = msg;
        this.val$issuer = issuer;
        this.val$ctx = ctx;
    }

    public void run(FlowTrigger trigger, Map data) {
        // the formatted flow name is not used
        String.format("flow-delete-router-interface-remote-%s", this.val$msg.getUuid());
        // Root and parent issuer share one issuer and context. The action code
        // deletion.forceDelete and full traversal set this step apart from the deletion.delete
        // step.
        CascadeAction action = new HybridCascadeAction().setRootIssuer(this.val$issuer).setRootIssuerContext(this.val$ctx).setParentIssuer(this.val$issuer).setParentIssuerContext(this.val$ctx).setActionCode("deletion.forceDelete").setFullTraverse(true);
        ((HybridCascadeAction) action).setSession(this.val$msg.getSession());
        // The trigger is passed both as the backup argument and as the trigger to resume. run
        // never calls the trigger itself, so the flow moves on only when the completion calls next
        // or fail.
        this.this$0.casf.asyncCascade(action, new AliyunNetworkServiceBase$103$1(this, trigger, new AsyncBackup[0], trigger));
    }
}
