/*
 * Runs after every step of the rollback chain succeeds. If the local ECS image row still exists,
 * it starts a deletion.cleanup cascade on it, then resumes the outer rollback.
 */
package org.fenlario.aliyun.ecs;

import java.util.Map;

import org.fenlario.header.aliyun.image.EcsImageInventory;
import org.fenlario.header.aliyun.image.EcsImageVO;
import org.fenlario.header.core.NopeCompletion;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.utils.CollectionDSL;

class RollbackDoneHandler extends FlowDoneHandler {
    private final EcsImageInventory image;
    private final FlowRollback rollback;
    final ImportEcsImageFlow flow;

    RollbackDoneHandler(ImportEcsImageFlow flow, EcsImageInventory inventory, FlowRollback rollback) {
        super(rollback);
        this.flow = flow;
        this.image = inventory;
        this.rollback = rollback;
    }

    @Override
    public void handle(Map data) {
        EcsImageVO vo = flow.dbf.findByUuid(image.getUuid(), EcsImageVO.class);
        // The cascade gets a NopeCompletion, and rollback() is called right after the cascade
        // starts, so the outer rollback neither waits for cleanup nor learns whether it failed.
        if (vo != null) {
            flow.casf.asyncCascade("deletion.cleanup",
                    EcsImageVO.class.getSimpleName(),
                    CollectionDSL.list(EcsImageInventory.valueOf(vo)),
                    new NopeCompletion());
        }
        rollback.rollback();
    }
}
