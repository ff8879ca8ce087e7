/*
 * Workflow step that runs the "deletion.delete" cascade for the issuer. It builds the
 * HybridCascadeAction by hand so the action can carry the session of the EIP deletion request.
 * Root and parent issuer are both set to the same issuer and context list, and full traverse is
 * switched on. Its completion, AliyunNetworkServiceBase$28$1, advances or fails the flow trigger.
 */
package org.fenlario.aliyun.network;

import java.util.List;
import java.util.Map;

import org.fenlario.core.cascade.CascadeAction;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.hybrid.network.eip.APIDeleteHybridEipFromLocalMsg;
import org.fenlario.hybrid.core.HybridCascadeAction;

class AliyunNetworkServiceBase$28 extends NoRollbackFlow {
    final AliyunNetworkServiceBase base;
    private final String issuer;
    private final List ctx;
    private final APIDeleteHybridEipFromLocalMsg msg;

    AliyunNetworkServiceBase$28(AliyunNetworkServiceBase base, String str, List list, APIDeleteHybridEipFromLocalMsg msg) {
        this.base = base;
        this.issuer = str;
        this.ctx = list;
        this.msg = msg;
    }

    public void run(FlowTrigger flowTrigger, Map map) {
        CascadeAction action = new HybridCascadeAction().setRootIssuer(this.issuer).setRootIssuerContext(this.ctx).setParentIssuer(this.issuer).setParentIssuerContext(this.ctx).setActionCode("deletion.delete").setFullTraverse(true);
        ((HybridCascadeAction) action).setSession(this.msg.getSession());
        // The flow trigger goes in twice: once as the completion's async backup and once as the
        // trigger it drives.
        this.base.casf.asyncCascade(action, new AliyunNetworkServiceBase$28$1(this, flowTrigger, new AsyncBackup[0], flowTrigger));
    }
}
