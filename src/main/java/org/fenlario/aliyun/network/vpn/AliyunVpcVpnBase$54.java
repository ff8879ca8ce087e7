/*
 * No-rollback workflow step that runs the normal deletion of a VPN connection's dependents. It
 * starts a full-traverse cascade with action code deletion.delete, using the captured issuer and
 * context as both root and parent issuer and the request message's session. The step completes
 * when the cascade calls the nested completion, which advances or fails the trigger.
 */
package org.fenlario.aliyun.network.vpn;

import java.util.List;
import java.util.Map;

import org.fenlario.core.cascade.CascadeAction;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.hybrid.network.vpn.APIDeleteVpcVpnConnectionRemoteMsg;
import org.fenlario.hybrid.core.HybridCascadeAction;

class AliyunVpcVpnBase$54 extends NoRollbackFlow {
    final /* synthetic */ AliyunVpcVpnBase this$0;
    private final /* synthetic */ String val$issuer;
    private final /* synthetic */ List val$ctx;
    private final /* synthetic */ APIDeleteVpcVpnConnectionRemoteMsg val$msg;

    AliyunVpcVpnBase$54(AliyunVpcVpnBase base, String issuer, List ctx, APIDeleteVpcVpnConnectionRemoteMsg msg) {
        this.this$0 = base;
        this.val$issuer = issuer;
        this.val$ctx = ctx;
        this.val$msg = msg;
    }

    public void run(FlowTrigger trigger, Map data) {
        // Same issuer and context list for root and parent, so the cascade starts from this
        // resource; only the action code differs from the force-delete step.
        CascadeAction action = new HybridCascadeAction().setRootIssuer(this.val$issuer).setRootIssuerContext(this.val$ctx).setParentIssuer(this.val$issuer).setParentIssuerContext(this.val$ctx).setActionCode("deletion.delete").setFullTraverse(true);
        ((HybridCascadeAction) action).setSession(this.val$msg.getSession());
        // The trigger serves as the completion's backup and as its target for next or fail; data
        // is not read.
        this.this$0.casf.asyncCascade(action, new AliyunVpcVpnBase$54$1(this, trigger, new AsyncBackup[0], trigger));
    }
}
