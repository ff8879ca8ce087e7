/*
 * Flow step that asks the cloud SDK service to delete the remote image behind an EcsImageVO. It
 * builds a DeleteEcsImageMsg from the record's remote image id, the session's account, and the
 * region derived from the record's data center. It routes the message by the API message's uuid
 * and sends it with EcsImageManagerImpl$10$1 as the reply callback, which then moves the trigger
 * on.
 */
package org.fenlario.aliyun.image;

import java.util.Map;

import org.fenlario.aliyun.core.AliyunUtils;
import org.fenlario.header.aliyun.image.APIDeleteEcsImageRemoteMsg;
import org.fenlario.header.aliyun.image.DeleteEcsImageMsg;
import org.fenlario.header.aliyun.image.EcsImageVO;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.hybrid.core.HybridUtilsForAliyun;

class EcsImageManagerImpl$10 extends NoRollbackFlow {
	String __name__;
	final EcsImageManagerImpl manager;
	
    private final APIDeleteEcsImageRemoteMsg msg;
    private final EcsImageVO ivo;

    EcsImageManagerImpl$10(EcsImageManagerImpl manager, APIDeleteEcsImageRemoteMsg msg, EcsImageVO ivo) {
        this.manager = manager;
        this.msg = msg;
        this.ivo = ivo;
        // The flow name embeds the message uuid; for example, uuid abc gives
        // flow-delete-ecs-image-remote-abc.
        this.__name__ = String.format("flow-delete-ecs-image-remote-%s", msg.getUuid());
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        DeleteEcsImageMsg dimsg = new DeleteEcsImageMsg();
        dimsg.setEcsImageId(ivo.getEcsImageId());
        dimsg.setAccountUuid(AliyunUtils.getAccountUuid(msg.getSession()));
        dimsg.setRegionId(HybridUtilsForAliyun.getRegionIdFromDcUuid(manager.dbf, ivo.getDataCenterUuid()));
        manager.bus.makeTargetServiceIdByResourceUuid(dimsg, "aliyun.sdk", msg.getUuid()); 
        manager.bus.send(dimsg, new EcsImageManagerImpl$10$1(this, trigger, new AsyncBackup[0], msg, trigger));
    }
}
