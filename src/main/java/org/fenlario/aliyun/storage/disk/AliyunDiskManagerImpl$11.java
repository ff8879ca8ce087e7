/*
 * Error handler for the remote disk deletion flow. It marks the pending deletion event with the
 * flow's error and publishes it, so the requester gets a failed result instead of none. handle()
 * applies the SetThreadContextAspect before advice and then runs handleError inside
 * AsyncBackupAspect's around advice.
 */
package org.fenlario.aliyun.storage.disk;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.storage.disk.APIDeleteAliyunDiskFromRemoteEvent;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;

class AliyunDiskManagerImpl$11 extends FlowErrorHandler {
    final AliyunDiskManagerImpl manager;

    private final APIDeleteAliyunDiskFromRemoteEvent evt;

    AliyunDiskManagerImpl$11(AliyunDiskManagerImpl impl, AsyncBackup backup, AsyncBackup[] backups, APIDeleteAliyunDiskFromRemoteEvent evt) {
        super(backup, backups);
        this.manager = impl;
        this.evt = evt;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void handle(ErrorCode errCode, Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this, new AliyunDiskManagerImpl$11$AjcClosure1(new Object[]{this, errCode, data}));
    }

    final static void handleError(AliyunDiskManagerImpl$11 self, ErrorCode errCode, Map data) {
        // The error must be set before publishing; publishing first would send the event without
        // it.
        self.evt.setError(errCode);
        self.manager.bus.publish(self.evt);
    }
}
