/*
 * Flow step that removes the local image record by cascading a deletion.delete action over it. It
 * looks up the EcsImageVO by the API message's uuid. If the record exists, it wraps it as a
 * one-element EcsImageInventory list and lets casf cascade the delete, with
 * EcsImageManagerImpl$11$1 moving the trigger on or failing it.
 */
package org.fenlario.aliyun.image;

import java.util.Map;

import org.fenlario.header.aliyun.image.APIDeleteEcsImageRemoteMsg;
import org.fenlario.header.aliyun.image.EcsImageInventory;
import org.fenlario.header.aliyun.image.EcsImageVO;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.utils.CollectionDSL;

class EcsImageManagerImpl$11  extends NoRollbackFlow {
	String __name__;
	final EcsImageManagerImpl manager;

    private final APIDeleteEcsImageRemoteMsg msg;

    EcsImageManagerImpl$11(EcsImageManagerImpl manager, APIDeleteEcsImageRemoteMsg msg) {
        this.manager = manager;
        this.msg = msg;
        this.__name__ = String.format("flow-delete-ecs-image-local-%s", msg.getUuid());
    }

    @Override
    public void run(final FlowTrigger trigger, Map data) {
        EcsImageVO vo = manager.dbf.findByUuid(msg.getUuid(), EcsImageVO.class);
        if (vo != null) {
            manager.casf.asyncCascade("deletion.delete",
                    EcsImageVO.class.getSimpleName(),
                    CollectionDSL.list(new EcsImageInventory[]{EcsImageInventory.valueOf(vo)}),
                    new EcsImageManagerImpl$11$1(this, trigger, new AsyncBackup[0], trigger));
        }
        else {
            // A record that is already gone counts as deleted, so a missing uuid still lets the
            // flow continue.
            trigger.next();
        }
    }
}
