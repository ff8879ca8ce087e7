/*
 * Publishes the sync event when the sync flow chain succeeds and logs the zone uuid. No task chain
 * is advanced, because sync requests start directly on a flow chain.
 */
package org.fenlario.aliyun.identityzone;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.identityzone.APISyncIdentityFromRemoteEvent;
import org.fenlario.header.identityzone.APISyncIdentityFromRemoteMsg;

class SyncIdentityDoneHandler extends FlowDoneHandler {
    private final APISyncIdentityFromRemoteEvent evt;
    private final APISyncIdentityFromRemoteMsg msg;
    final AliyunIdentityZoneBase base;

    SyncIdentityDoneHandler(AliyunIdentityZoneBase base, AsyncBackup __backup__, AsyncBackup[] __backups__, APISyncIdentityFromRemoteEvent evt, APISyncIdentityFromRemoteMsg msg) {
        super(__backup__, __backups__);
        this.base = base;

        this.evt = evt;
        this.msg = msg;
    }

    public void handle(Map data) {
        base.bus.publish(evt);
        AliyunIdentityZoneBase.logger.debug(String.format("Sync identityzone: %s successfully!", msg.getUuid()));
    }
}
