/*
 * Flow step that deletes one file from a bucket through the aliyun.sdk service. It builds a
 * DeleteOssBucketFileMsg from the captured region, the session's account uuid, the bucket name of
 * the captured OssBucketVO and the API message's file name, then routes and sends it. The
 * EcsOssManagerImpl$7$1 callback completes the trigger, and as a NoRollbackFlow the step has no
 * undo.
 */
package org.fenlario.aliyun.oss;

import java.util.Map;

import org.fenlario.header.aliyun.oss.APIDeleteOssBucketFileRemoteMsg;
import org.fenlario.header.aliyun.oss.DeleteOssBucketFileMsg;
import org.fenlario.header.aliyun.oss.OssBucketVO;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class EcsOssManagerImpl$7 extends NoRollbackFlow {
    final /* synthetic */ EcsOssManagerImpl this$0;
    private final /* synthetic */ String val$regionId;
    private final /* synthetic */ APIDeleteOssBucketFileRemoteMsg val$msg;
    private final /* synthetic */ OssBucketVO val$vo;

    public void run(final FlowTrigger trigger, Map data) {

        DeleteOssBucketFileMsg dofmsg = new DeleteOssBucketFileMsg();
        dofmsg.setRegionId(this.val$regionId);
        dofmsg.setAccountUuid(val$msg.getSession().getAccountUuid());
        dofmsg.setBucketName(val$vo.getBucketName());
        // The API file name is used as the object key without change.
        dofmsg.setOssFileKey(val$msg.getFileName());
        this$0.bus.makeTargetServiceIdByResourceUuid(dofmsg, "aliyun.sdk", val$msg.getUuid());
        // trigger is passed both as the callback's AsyncBackup and as the trigger it completes.
        this$0.bus.send(dofmsg, new EcsOssManagerImpl$7$1(this, trigger, new AsyncBackup[0], trigger));
    }

    EcsOssManagerImpl$7(EcsOssManagerImpl this$0, String str, APIDeleteOssBucketFileRemoteMsg aPIDeleteOssBucketFileRemoteMsg, OssBucketVO ossBucketVO) {
        this.this$0 = this$0;
        this.val$regionId = str;
        this.val$msg = aPIDeleteOssBucketFileRemoteMsg;
        this.val$vo = ossBucketVO;

    }
}
