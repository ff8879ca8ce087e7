/*
 * Chain step that runs a "deletion.check" cascade for the issuer and context list, handing the
 * outcome to CreateEcsInstancePublicFlow$7$1, which advances or fails the trigger; the data map is
 * not used.
 */
package org.fenlario.aliyun.ecs;

import java.util.List;
import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class CreateEcsInstancePublicFlow$7 extends NoRollbackFlow {
    final CreateEcsInstancePublicFlow flow;
    private final List ctx;
    private final String issuer;

    CreateEcsInstancePublicFlow$7(CreateEcsInstancePublicFlow flow, String issuer, List ctx) {
        this.flow = flow;
        this.issuer = issuer;
        this.ctx = ctx;
    }

    public void run(FlowTrigger trigger, Map data) {
        this.flow.casf.asyncCascadeFull("deletion.check", this.issuer, this.ctx, new CreateEcsInstancePublicFlow$7$1(this, trigger, new AsyncBackup[0], trigger));
    }
}
