/*
 * Error handler for the bucket-adding flow. It writes the error code into the request's event and
 * publishes it, so the caller receives a failed event. handle applies the thread-context aspect
 * first. It then packs itself, the error and the flow data into an array, and the async backup
 * aspect runs handle_aroundBody0 through EcsOssManagerImpl$18$AjcClosure1.
 */
package org.fenlario.aliyun.oss;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.oss.APIAddOssBucketFromRemoteEvent;
import org.fenlario.header.aliyun.oss.APIAddOssBucketFromRemoteMsg;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.datacenter.DataCenterVO;
import org.fenlario.header.errorcode.ErrorCode;

class EcsOssManagerImpl$18 extends FlowErrorHandler {
    final EcsOssManagerImpl manager;

    final APIAddOssBucketFromRemoteEvent evt;

    APIAddOssBucketFromRemoteMsg msg;

    DataCenterVO dvo;

    public void handle(ErrorCode errCode, Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        // the work is done in handle_aroundBody0, wrapped by the async backup aspect
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // The closure reads the error at index 1 and the map at index 2, so these positions must
        // match.
        Object[] args = new Object[3];
        args[0] = this;
        args[1] = errCode;
        args[2] = data;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$15$c80dad98(this,
                new EcsOssManagerImpl$18$AjcClosure1(args));
    }

    static final void handle_aroundBody0(EcsOssManagerImpl$18 self, ErrorCode errCode, Map data) {
        // The error is set before publishing so that the published event carries it.
        self.evt.setError(errCode);
        self.manager.bus.publish(self.evt);
    }

    EcsOssManagerImpl$18(EcsOssManagerImpl manager, AsyncBackup backup, AsyncBackup[] backups, APIAddOssBucketFromRemoteEvent evt) {
        super(backup, backups);
        this.manager = manager;
        this.evt = evt;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
}
