/*
 * Flow step, with no rollback, that runs a forced cascade deletion for a security-group delete
 * request. run builds a cascade action whose root and parent issuer are both the captured issuer,
 * and whose root and parent context are both the captured context. It sets full traversal and the
 * request's session, then starts it asynchronously. The step ends only when the completion calls
 * next or fail on the trigger.
 */
package org.fenlario.aliyun.network;

import java.util.List;
import java.util.Map;

import org.fenlario.core.cascade.CascadeAction;
import org.fenlario.header.aliyun.network.group.APIDeleteEcsSecurityGroupRemoteMsg;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.hybrid.core.HybridCascadeAction;

class AliyunNetworkServiceBase$63
extends NoRollbackFlow {
    final AliyunNetworkServiceBase this$0;
    private final String val$issuer;
    private final List val$ctx;
    private final APIDeleteEcsSecurityGroupRemoteMsg val$msg;

    AliyunNetworkServiceBase$63(AliyunNetworkServiceBase base, String issuer, List ctx, APIDeleteEcsSecurityGroupRemoteMsg msg) {
        this.this$0 = base;
        this.val$issuer = issuer;
        this.val$ctx = ctx;
        this.val$msg = msg;
    }

    public void run(FlowTrigger flowTrigger, Map map) {
        CascadeAction cascadeAction = new HybridCascadeAction().setRootIssuer(this.val$issuer).setRootIssuerContext(this.val$ctx)
                .setParentIssuer(this.val$issuer).setParentIssuerContext(this.val$ctx).setActionCode("deletion.forceDelete")
                .setFullTraverse(true);
        ((HybridCascadeAction) cascadeAction).setSession(this.val$msg.getSession());
        // The trigger is passed both as the completion's backup and as the trigger it reports to.
        this.this$0.casf.asyncCascade(cascadeAction, new AliyunNetworkServiceBase$63$1(this, flowTrigger, new AsyncBackup[0], flowTrigger));
    }
}
