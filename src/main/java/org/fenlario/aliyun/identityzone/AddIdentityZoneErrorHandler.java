/*
 * Ends a failed identity-zone creation flow by putting the error code on the API event, publishing
 * it and advancing the task chain.
 */
package org.fenlario.aliyun.identityzone;

import java.util.Map;

import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.identityzone.APIAddIdentityZoneFromRemoteEvent;

class AddIdentityZoneErrorHandler extends FlowErrorHandler {
    private final APIAddIdentityZoneFromRemoteEvent evt;
    private final SyncTaskChain taskChain;
    final AliyunIdentityZoneBase base;

    AddIdentityZoneErrorHandler(AliyunIdentityZoneBase base, AsyncBackup __backup__, AsyncBackup[] __backups__, APIAddIdentityZoneFromRemoteEvent evt, SyncTaskChain taskChain) {
        super(__backup__, __backups__);
        this.base = base;
        this.evt = evt;
        this.taskChain = taskChain;
    }

    public void handle(ErrorCode errCode, Map data) {
        evt.setError(errCode);
        base.bus.publish(evt);
        // Advancing the chain on failure as well keeps later creations for the same data center
        // from waiting on this one.
        taskChain.next();
    }
}
