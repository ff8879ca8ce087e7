/*
 * Done handler for the ECS instance create flow: once the flow succeeds, it reloads the instance
 * from the database and converts it to an EcsInstanceInventory. It then logs the success and
 * replies to the CreateEcsInnerMsg with that inventory. handle sets the thread context and runs
 * handle_aroundBody0 through AsyncBackupAspect's around advice via a closure.
 */
package org.fenlario.aliyun.ecs;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.ecs.CreateEcsInnerMsg;
import org.fenlario.header.aliyun.ecs.CreateEcsInnerReply;
import org.fenlario.header.aliyun.ecs.EcsInstanceInventory;
import org.fenlario.header.aliyun.ecs.EcsInstanceVO;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowDoneHandler;

class EcsInstanceManagerImpl$5 extends FlowDoneHandler {
    final EcsInstanceManagerImpl manager;
    private final EcsInstanceInventory ecs;
    private final CreateEcsInnerReply reply;
    private final CreateEcsInnerMsg msg;
    
    EcsInstanceManagerImpl$5(final EcsInstanceManagerImpl manager, final AsyncBackup backup, final AsyncBackup[] backups, final EcsInstanceInventory ecs, final CreateEcsInnerReply reply, final CreateEcsInnerMsg msg) {
        super(backup, backups);
        this.manager = manager;
        this.ecs = ecs;
        this.reply = reply;
        this.msg = msg;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
    
    public void handle(Map data) {
        final Map map = data;
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$14$e2d8978a(this, new EcsInstanceManagerImpl$5$AjcClosure1(new Object[] { this, map }));
    }
    
    static final void handle_aroundBody0(final EcsInstanceManagerImpl$5 handler, final Map map) {
        // The row is looked up again by the uuid of ecs, rather than replying with ecs itself, so
        // the reply reflects what the database holds after the flow's steps.
        final EcsInstanceVO vo = (EcsInstanceVO)handler.manager.dbf.findByUuid(handler.ecs.getUuid(), EcsInstanceVO.class);
        final EcsInstanceInventory inventory = EcsInstanceInventory.valueOf(vo);
        EcsInstanceManagerImpl.logger.debug("Create ecs instance: " + inventory.getUuid() + " succeed!");
        // setInventory must run before bus.reply so the sender receives the reloaded inventory.
        // The data map is not read.
        handler.reply.setInventory(inventory);
        handler.manager.bus.reply(handler.msg, handler.reply);
    }
}
