/*
 * Flow step that asks the aliyun.sdk service to delete a bucket. It builds a DeleteOssBucketMsg
 * from the captured region, the account uuid in the API message's session and the bucket name of
 * the captured OssBucketVO. It routes and sends the message; the EcsOssManagerImpl$4$1 callback
 * then removes the local record and completes the trigger. As a NoRollbackFlow, the step has no
 * undo action.
 */
package org.fenlario.aliyun.oss;

import java.util.Map;

import org.fenlario.header.aliyun.oss.APIDeleteOssBucketRemoteMsg;
import org.fenlario.header.aliyun.oss.DeleteOssBucketMsg;
import org.fenlario.header.aliyun.oss.OssBucketVO;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class EcsOssManagerImpl$4 extends NoRollbackFlow {
    final /* synthetic */ EcsOssManagerImpl this$0;
    String __name__ = "delete bucket file";
    private final /* synthetic */ String val$regionId;
    private final /* synthetic */ APIDeleteOssBucketRemoteMsg val$msg;
    private final /* synthetic */ OssBucketVO val$vo;

    public void run(final FlowTrigger trigger, Map data) {

        DeleteOssBucketMsg domsg = new DeleteOssBucketMsg();
        domsg.setRegionId(this.val$regionId);
        domsg.setAccountUuid(val$msg.getSession().getAccountUuid());
        domsg.setBucketName(val$vo.getBucketName());
        // Picks the aliyun.sdk service instance keyed by the API message's uuid; this must happen
        // before send so the message has a target.
        this$0.bus.makeTargetServiceIdByResourceUuid(domsg, "aliyun.sdk", val$msg.getUuid());
        // The trigger is passed twice, once as the callback's AsyncBackup and once as the trigger
        // the reply handler completes.
        this$0.bus.send(domsg, new EcsOssManagerImpl$4$1(this, trigger, new AsyncBackup[0], val$vo, trigger));
    }

    EcsOssManagerImpl$4(EcsOssManagerImpl this$0, String str, APIDeleteOssBucketRemoteMsg aPIDeleteOssBucketRemoteMsg, OssBucketVO ossBucketVO) {
        this.this$0 = this$0;
        this.val$regionId = str;
        this.val$msg = aPIDeleteOssBucketRemoteMsg;
        this.val$vo = ossBucketVO;

    }
}
