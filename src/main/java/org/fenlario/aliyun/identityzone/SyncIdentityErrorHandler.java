/*
 * Handles a failed sync flow chain by setting the error code on the API sync event and publishing
 * it; no task chain is involved, so nothing is advanced.
 */
package org.fenlario.aliyun.identityzone;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.identityzone.APISyncIdentityFromRemoteEvent;

class SyncIdentityErrorHandler extends FlowErrorHandler {
    private final APISyncIdentityFromRemoteEvent evt;
    final AliyunIdentityZoneBase base;

    SyncIdentityErrorHandler(AliyunIdentityZoneBase base, AsyncBackup __backup__, AsyncBackup[] __backups__, APISyncIdentityFromRemoteEvent evt) {
        super(__backup__, __backups__);
        this.base = base;
        this.evt = evt;
    }

    @Override
    public void handle(ErrorCode errCode, Map data) {
        evt.setError(errCode);
        base.bus.publish(evt);
    }
}
