/*
 * Checks snapshot-creation API messages before they go on. It looks up the disk's ECS instance
 * uuid, and if there is one, the instance's status must be Stopped or Running, or an
 * ApiMessageInterceptionException stops the request. Messages of any other type pass through
 * untouched.
 */
package org.fenlario.aliyun.storage.snapshot;

import org.fenlario.core.Platform;
import org.fenlario.core.db.Q;
import org.fenlario.header.aliyun.ecs.EcsInstanceVO;
import org.fenlario.header.aliyun.ecs.EcsInstanceVO_;
import org.fenlario.header.aliyun.ecs.EcsStatus;
import org.fenlario.header.aliyun.storage.disk.AliyunDiskVO;
import org.fenlario.header.aliyun.storage.disk.AliyunDiskVO_;
import org.fenlario.header.aliyun.storage.snapshot.APICreateAliyunSnapshotRemoteMsg;
import org.fenlario.header.apimediator.ApiMessageInterceptionException;
import org.fenlario.header.apimediator.ApiMessageInterceptor;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.vo.ResourceVO_;

public class AliyunSnapshotApiInterceptor implements ApiMessageInterceptor {

    @Override
    public APIMessage intercept(APIMessage msg) throws ApiMessageInterceptionException {
        if (msg instanceof APICreateAliyunSnapshotRemoteMsg) {
            handle((APICreateAliyunSnapshotRemoteMsg)msg);
        }

        // The message is returned as received, because the check either throws or leaves it
        // unchanged.
        return msg;
    }

    // a snapshot of an attached disk is only allowed while its ECS instance is running or stopped
    private void handle(APICreateAliyunSnapshotRemoteMsg msg) {
        String ecsUuid = Q.New(AliyunDiskVO.class).select(AliyunDiskVO_.ecsInstanceUuid)
                .eq(ResourceVO_.uuid, msg.getDiskUuid()).findValue();

        // A null uuid skips the status check, so a disk with no recorded ECS instance may be
        // snapshotted.
        if (ecsUuid != null) {
            EcsStatus status = Q.New(EcsInstanceVO.class).select(EcsInstanceVO_.ecsStatus)
                    .eq(ResourceVO_.uuid, ecsUuid).findValue();

            // The match is case-insensitive on status.toString(), so a value printing as "RUNNING"
            // passes as well as "Running". The status must be non-null, or toString throws
            // NullPointerException.
            if (!status.toString().equalsIgnoreCase("Stopped") && !status.toString().equalsIgnoreCase("Running")) {
                throw new ApiMessageInterceptionException(Platform.argerr("The operation allows only when ecs state of the ecs instance status be running or stopped"));
            }
        }
    }

}
