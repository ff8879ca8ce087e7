/*
 * Runs the "deletion.check" cascade action with full traversal, using the issuer and context given
 * at construction and the session of the delete message. run() only starts the cascade and
 * returns; the flow moves on or fails later, when the cascade reports back through
 * AliyunVpcVpnBase$39$1.
 */
package org.fenlario.aliyun.network.vpn;

import java.util.List;
import java.util.Map;

import org.fenlario.core.cascade.CascadeAction;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.hybrid.network.vpn.APIDeleteVpcUserVpnGatewayRemoteMsg;
import org.fenlario.hybrid.core.HybridCascadeAction;

class AliyunVpcVpnBase$39 extends NoRollbackFlow {
    final AliyunVpcVpnBase base;
    private final String issuer;
    private final List ctx;
    private final APIDeleteVpcUserVpnGatewayRemoteMsg msg;

    AliyunVpcVpnBase$39(AliyunVpcVpnBase base, String issuer, List ctx, APIDeleteVpcUserVpnGatewayRemoteMsg msg) {
        this.base = base;
        this.issuer = issuer;
        this.ctx = ctx;
        this.msg = msg;
    }

    public void run(FlowTrigger trigger, Map data) {
        // Root and parent issuer are set to the same issuer and context; the cast below is needed
        // because the builder chain is typed as CascadeAction.
        CascadeAction action = new HybridCascadeAction()
                .setRootIssuer(issuer)
                .setRootIssuerContext(ctx)
                .setParentIssuer(issuer)
                .setParentIssuerContext(ctx)
                .setActionCode("deletion.check")
                .setFullTraverse(true);
        ((HybridCascadeAction) action).setSession(msg.getSession());

        // The trigger is passed both as the AsyncBackup and as the step to resume, with an empty
        // array of extra backups.
        base.casf.asyncCascade(action, new AliyunVpcVpnBase$39$1(this, trigger, new AsyncBackup[]{}, trigger));
    }
}
