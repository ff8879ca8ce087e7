/*
 * Finishes a successful identity-zone creation flow. It attaches the request's tags to the new
 * zone record and reloads that record from the database. It then publishes the completion event
 * carrying the record's inventory and releases the serialized task chain. It replaces the zone
 * record held by AliyunIdentityZoneBase with the reloaded copy.
 */
package org.fenlario.aliyun.identityzone;

import java.util.Map;

import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.identityzone.APIAddIdentityZoneFromRemoteEvent;
import org.fenlario.header.identityzone.APIAddIdentityZoneFromRemoteMsg;
import org.fenlario.header.identityzone.IdentityZoneInventory;
import org.fenlario.header.identityzone.IdentityZoneVO;

class AddIdentityZoneDoneHandler extends FlowDoneHandler {
    private final APIAddIdentityZoneFromRemoteMsg msg;
    private final APIAddIdentityZoneFromRemoteEvent evt;
    private final SyncTaskChain taskChain;
    final AliyunIdentityZoneBase base;

    AddIdentityZoneDoneHandler(AliyunIdentityZoneBase base, AsyncBackup __backup__, AsyncBackup[] __backups__, APIAddIdentityZoneFromRemoteMsg msg, APIAddIdentityZoneFromRemoteEvent evt, SyncTaskChain taskChain) {
        super(__backup__, __backups__);
        this.base = base;

        this.msg = msg;
        this.evt = evt;
        this.taskChain = taskChain;
    }

    public void handle(Map data) {
        base.tagMgr.createTagsFromAPICreateMessage(msg, base.vo.getUuid(), IdentityZoneVO.class.getSimpleName());
        // The reload comes before the inventory is built, so the event reflects what the flow
        // wrote rather than the in-memory copy.
        base.vo = base.dbf.reload(base.vo);
        evt.setInventory(IdentityZoneInventory.valueOf(base.vo));
        AliyunIdentityZoneBase.logger.debug(String.format("create identityZone: %s uuid:%s succeed!", base.vo.getZoneId(), base.vo.getUuid()));
        base.bus.publish(evt);
        // Runs last; later tasks queued under the same sync signature wait for this call.
        taskChain.next();
    }
}
