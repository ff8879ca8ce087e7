/*
 * Flow step with no rollback that runs an asynchronous cascade with action code deletion.check.
 * The action uses the same issuer and context as both root and parent, sets full traversal, and
 * carries the API message's session. A CheckDeletionCompletion advances or fails the trigger when
 * the cascade finishes.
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

class CheckDeletionFlow extends NoRollbackFlow {

    final AliyunVpcVpnBase base;
    private final String issuer;
    private final List ctx;
    private final APIDeleteVpcVpnConnectionRemoteMsg msg;

    CheckDeletionFlow(AliyunVpcVpnBase base, String issuer, List ctx, APIDeleteVpcVpnConnectionRemoteMsg msg) {
        this.base = base;
        this.issuer = issuer;
        this.ctx = ctx;
        this.msg = msg;
    }

    @Override
    public void run(final FlowTrigger trigger, Map data) {
        CascadeAction action = new HybridCascadeAction().setRootIssuer(issuer).setRootIssuerContext(ctx)
                .setParentIssuer(issuer).setParentIssuerContext(ctx)
                .setActionCode("deletion.check").setFullTraverse(true);
        ((HybridCascadeAction) action).setSession(msg.getSession());

        // The trigger serves both as the completion's AsyncBackup and as the trigger it advances;
        // the backup array is empty.
        base.casf.asyncCascade(action, new CheckDeletionCompletion(this, trigger, new AsyncBackup[0], trigger));
    }
}
