/*
 * Done handler for the creation chain. handle applies a thread-context before advice and passes a
 * closure to an around advice that reaches handleBody. handleBody converts the inventory through
 * getEcsInstanceVO and persists the result. It then links the instance uuid to the requesting
 * account as an EcsInstanceVO resource and advances the outer trigger.
 */
package org.fenlario.aliyun.ecs;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.ecs.CreateEcsInnerMsg;
import org.fenlario.header.aliyun.ecs.EcsInstanceInventory;
import org.fenlario.header.aliyun.ecs.EcsInstanceVO;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.core.workflow.FlowTrigger;

class CreateEcsInstancePublicFlow$5 extends FlowDoneHandler {
    final CreateEcsInstancePublicFlow flow;
    private final CreateEcsInnerMsg msg;
    private final EcsInstanceInventory ecs;
    private final FlowTrigger trigger;

    CreateEcsInstancePublicFlow$5(CreateEcsInstancePublicFlow flow, AsyncBackup backup, AsyncBackup[] backups, EcsInstanceInventory ecs, CreateEcsInnerMsg msg, FlowTrigger trigger) {
        super(backup, backups);
        this.flow = flow;
        this.ecs = ecs;
        this.msg = msg;
        this.trigger = trigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void handle(Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$14$e2d8978a(this, new CreateEcsInstancePublicFlow$5$AjcClosure1(new Object[]{this, data}));
    }

    static final void handleBody(CreateEcsInstancePublicFlow$5 outer, Map data) {
        // The record is built from the inventory as the chain's steps left it, so values they set,
        // such as sizes and the remote id, are persisted.
        outer.flow.dbf.persistAndRefresh(outer.flow.getEcsInstanceVO(outer.ecs));
        outer.flow.acmgr.createAccountResourceRef(outer.msg.getSession().getAccountUuid(), outer.ecs.getUuid(), EcsInstanceVO.class);
        // next() comes only after both the persist and the account link have returned.
        outer.trigger.next();
    }
}
