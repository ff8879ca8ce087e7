/*
 * No-rollback workflow step that force-deletes what depends on a VPN connection. It starts a
 * cascade with action code deletion.forceDelete and full traversal, using the captured issuer and
 * context as both root and parent issuer and the request message's session. The step ends when the
 * cascade calls back the nested completion, which advances or fails the trigger.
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

class AliyunVpcVpnBase$53 extends NoRollbackFlow {
    final /* synthetic */ AliyunVpcVpnBase this$0;
    private final /* synthetic */ String val$issuer;
    private final /* synthetic */ List val$ctx;
    private final /* synthetic */ APIDeleteVpcVpnConnectionRemoteMsg val$msg;

    AliyunVpcVpnBase$53(AliyunVpcVpnBase base, String issuer, List ctx, APIDeleteVpcVpnConnectionRemoteMsg msg) {
        this.this$0 = base;
        this.val$issuer = issuer;
        this.val$ctx = ctx;
        this.val$msg = msg;
    }

    public void run(FlowTrigger trigger, Map data) {
        // Root and parent issuer get the same issuer and the same context list, so the cascade is
        // rooted at the resource it is issued from.
        CascadeAction action = new HybridCascadeAction().setRootIssuer(this.val$issuer).setRootIssuerContext(this.val$ctx).setParentIssuer(this.val$issuer).setParentIssuerContext(this.val$ctx).setActionCode("deletion.forceDelete").setFullTraverse(true);
        ((HybridCascadeAction) action).setSession(this.val$msg.getSession());
        // The trigger is passed twice: as the completion's backup and as the target it calls next
        // or fail on; data is not read.
        this.this$0.casf.asyncCascade(action, new AliyunVpcVpnBase$53$1(this, trigger, new AsyncBackup[0], trigger));
    }
}
