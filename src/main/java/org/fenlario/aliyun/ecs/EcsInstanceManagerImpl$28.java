/*
 * Flow step with no rollback. It builds a "deletion.forceDelete" cascade action that traverses
 * fully, with the captured issuer and context set as both root and parent. It attaches the delete
 * message's session and runs the action. A completion wrapping the trigger then moves the flow on,
 * or fails it with the cascade's error code.
 */
package org.fenlario.aliyun.ecs;

import java.util.List;
import java.util.Map;

import org.fenlario.header.aliyun.ecs.APIDeleteEcsInstanceMsg;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.hybrid.core.HybridCascadeAction;

class EcsInstanceManagerImpl$28 extends NoRollbackFlow {
    final EcsInstanceManagerImpl manager;
    private final String issuer;
    private final List ctx;
    private final APIDeleteEcsInstanceMsg msg;

    EcsInstanceManagerImpl$28(EcsInstanceManagerImpl manager, String issuer, List ctx, APIDeleteEcsInstanceMsg msg) {
        super();
        this.manager = manager;
        this.issuer = issuer;
        this.ctx = ctx;
        this.msg = msg;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        // Root and parent are the same issuer and context, so the cascade starts at the deleted
        // instance itself.
        HybridCascadeAction action = (HybridCascadeAction) new HybridCascadeAction()
                .setRootIssuer(issuer)
                .setRootIssuerContext(ctx)
                .setParentIssuer(issuer)
                .setParentIssuerContext(ctx)
                .setActionCode("deletion.forceDelete")
                .setFullTraverse(true);

        // The message's session is set after the chain, so the action runs under the session of
        // the delete request.
        action.setSession(msg.getSession());

        // The trigger fills both the backup slot and the trigger slot, with an empty bundle.
        manager.casf.asyncCascade(action, new EcsInstanceManagerImpl$28$1(this, trigger, new AsyncBackup[0], trigger));
    }
}
