/*
 * Chain step that builds a cascade action with action code "deletion.forceDelete" and full
 * traversal, using the same issuer and context list as both root and parent. It attaches the
 * request's session and runs the cascade through casf. CreateEcsInstancePublicFlow$8$1 then
 * advances or fails the trigger.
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

class CreateEcsInstancePublicFlow$8 extends NoRollbackFlow {
    final CreateEcsInstancePublicFlow flow;
    private final CreateEcsInnerMsg msg;
    private final List ctx;
    private final String issuer;

    CreateEcsInstancePublicFlow$8(CreateEcsInstancePublicFlow flow, String issuer, List ctx, CreateEcsInnerMsg msg) {
        this.flow = flow;
        this.issuer = issuer;
        this.ctx = ctx;
        this.msg = msg;
    }

    public void run(FlowTrigger trigger, Map data) {
                           CascadeAction action = new   HybridCascadeAction().setRootIssuer(this.issuer)
                         .setRootIssuerContext(this.ctx)
                         .setParentIssuer(this.issuer)
                         .setParentIssuerContext(this.ctx)
                         .setActionCode("deletion.forceDelete")
                         .setFullTraverse(true);
                ((HybridCascadeAction) action).setSession(this.msg.getSession());
                 // The session has to be set on the action before this call, since the action is
                 // handed over as built; the data map is not used.
                 this.flow.casf.asyncCascade(action, new CreateEcsInstancePublicFlow$8$1(this, trigger, new AsyncBackup[0], trigger));

        }
}
