/*
 * Workflow step that runs a full-traverse cascade with action code "deletion.check", rooted at the
 * given issuer and context and carrying the message's session. It advances or fails the flow
 * through a $71$1 completion.
 */
package org.fenlario.aliyun.network;

import java.util.List;
import java.util.Map;

import org.fenlario.core.cascade.CascadeAction;
import org.fenlario.header.aliyun.network.vpc.APIDeleteEcsVpcRemoteMsg;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.hybrid.core.HybridCascadeAction;

class AliyunNetworkServiceBase$71 extends NoRollbackFlow {
    final AliyunNetworkServiceBase base;
    private final APIDeleteEcsVpcRemoteMsg msg;
    private final String issuer;
    private final List ctx;

    AliyunNetworkServiceBase$71(AliyunNetworkServiceBase base, String issuer, List ctx, APIDeleteEcsVpcRemoteMsg msg) {
        super();
        this.base = base;
        this.issuer = issuer;
        this.ctx = ctx;
        this.msg = msg;
    }

    public void run(FlowTrigger flowTrigger, Map data) {
        // Root and parent are the same issuer and context, so the cascade starts directly from
        // them and traverses fully.
        CascadeAction action = new HybridCascadeAction().setRootIssuer(this.issuer).setRootIssuerContext(this.ctx).setParentIssuer(this.issuer).setParentIssuerContext(this.ctx).setActionCode("deletion.check").setFullTraverse(true);
        ((HybridCascadeAction)action).setSession(this.msg.getSession());
        // flowTrigger serves both as the completion's AsyncBackup and as the trigger it drives;
        // the extra backup array is empty.
        this.base.casf.asyncCascade(action, new AliyunNetworkServiceBase$71$1(this, flowTrigger, new AsyncBackup[0], flowTrigger));
    }
}
