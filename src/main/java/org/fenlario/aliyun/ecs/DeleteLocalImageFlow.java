/*
 * Removes the local ECS image record during rollback by starting a deletion.delete cascade on it.
 * It waits for the cascade to finish, through DeleteLocalImageCompletion, before the chain
 * continues.
 */
package org.fenlario.aliyun.ecs;

import java.util.Map;

import org.fenlario.header.aliyun.image.EcsImageInventory;
import org.fenlario.header.aliyun.image.EcsImageVO;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.utils.CollectionDSL;

class DeleteLocalImageFlow extends NoRollbackFlow {
    String __name__;
    private final EcsImageInventory image;
    private final FlowRollback rollback;
    final ImportEcsImageFlow flow;

    DeleteLocalImageFlow(ImportEcsImageFlow flow, EcsImageInventory inventory, FlowRollback rollback) {
        this.flow = flow;
        this.image = inventory;
        this.rollback = rollback;

        __name__ = String.format("flow-delete-ecs-image-local-%s", inventory.getUuid());
    }

    @Override
    public void run(final FlowTrigger trigger, Map data) {
        // The row may already be gone, because DeleteRemoteImageCallBack removes it by primary key
        // after a successful remote delete, so a missing row just advances the chain.
        EcsImageVO vo = flow.dbf.findByUuid(image.getUuid(), EcsImageVO.class);
        if (vo != null) {
            flow.casf.asyncCascade("deletion.delete",
                    EcsImageVO.class.getSimpleName(),
                    CollectionDSL.list(EcsImageInventory.valueOf(vo)),
                    new DeleteLocalImageCompletion(this, rollback, trigger));
        } else {
            trigger.next();
        }
    }

}
