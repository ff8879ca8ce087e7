/*
 * Chain step that builds a cascade action with action code "deletion.delete" and full traversal,
 * using the same issuer and context list as both root and parent. It attaches the request's
 * session and starts the cascade through casf. CreateEcsInstancePublicFlow$9$1 advances or fails
 * the trigger; the data map is not used.
 */
package org.fenlario.aliyun.ecs;

import java.util.List;
import java.util.Map;

import org.fenlario.core.cascade.CascadeAction;
import org.fenlario.header.aliyun.ecs.CreateEcsInnerMsg;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.hybrid.core.HybridCascadeAction;

class CreateEcsInstancePublicFlow$9 extends NoRollbackFlow {
    final CreateEcsInstancePublicFlow flow;
    private final CreateEcsInnerMsg msg;

    private final String issuer;
    private final List ctx;

    CreateEcsInstancePublicFlow$9(CreateEcsInstancePublicFlow flow, String issuer, List ctx, CreateEcsInnerMsg msg) {
        this.flow = flow;
        this.issuer = issuer;
        this.ctx = ctx;
        this.msg = msg;
    }

    public void run(FlowTrigger trigger, Map data) {
                        CascadeAction action= new HybridCascadeAction().setRootIssuer(this.issuer)
                        .setRootIssuerContext(this.ctx)
                        .setParentIssuer(this.issuer)
                        .setParentIssuerContext(this.ctx)
                        .setActionCode("deletion.delete")
                        .setFullTraverse(true);

                ((HybridCascadeAction) action).setSession(this.msg.getSession());
                // The action carries the session set just above, since it is passed to
                // asyncCascade exactly as built.
                this.flow.casf.asyncCascade(action, new CreateEcsInstancePublicFlow$9$1(this, trigger, new AsyncBackup[0], trigger));
    }
}
