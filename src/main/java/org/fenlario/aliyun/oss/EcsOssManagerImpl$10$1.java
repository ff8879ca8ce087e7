/*
 * Handles the reply to the bucket-creation request sent by the flow step in EcsOssManagerImpl$10.
 * On success it saves a new OssBucketVO, links it to the requesting account, puts its inventory on
 * the API event and moves the flow on. On failure it fails the flow with the reply's error. The
 * work lives in run_aroundBody0, and run only wraps it in the thread-context and async-backup
 * aspects. The fields hold the values captured when the step sent its message.
 */
package org.fenlario.aliyun.oss;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.db.Q;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.oss.APICreateOssBucketRemoteEvent;
import org.fenlario.header.aliyun.oss.APICreateOssBucketRemoteMsg;
import org.fenlario.header.aliyun.oss.OssBucketInventory;
import org.fenlario.header.aliyun.oss.OssBucketVO;
import org.fenlario.header.aliyun.oss.OssBucketVO_;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.datacenter.DataCenterVO;
import org.fenlario.header.message.MessageReply;

class EcsOssManagerImpl$10$1 extends CloudBusCallBack {
    /**
     * The owning flow step, used to reach the manager's database facade, account manager and other
     * collaborators.
     */
    final EcsOssManagerImpl$10 flow;
    private final APICreateOssBucketRemoteMsg val$msg;
    private final DataCenterVO val$dvo;
    private final APICreateOssBucketRemoteEvent val$evt;
    private final FlowTrigger val$trigger;

    /**
     * The backup and backups go to CloudBusCallBack. The last call registers this callback with
     * the thread-context aspect once all fields are set.
     */
    EcsOssManagerImpl$10$1(EcsOssManagerImpl$10 flow, AsyncBackup backup, AsyncBackup[] backups, APICreateOssBucketRemoteMsg msg, DataCenterVO dvo, APICreateOssBucketRemoteEvent evt, FlowTrigger trigger) {
        super(backup, backups);
        this.flow = flow;
        this.val$msg = msg;
        this.val$dvo = dvo;
        this.val$evt = evt;
        this.val$trigger = trigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void run(MessageReply reply) {
        // the body runs inside the thread-context and async-backup aspects
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Slot 0 holds the callback and slot 1 holds the reply; the aspect passes these through to
        // run_aroundBody0.
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = reply;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$8$f9de9980(this, new EcsOssManagerImpl$10$1$AjcClosure1(args));
    }

    static final void run_aroundBody0(EcsOssManagerImpl$10$1 self, MessageReply reply) {
        if (reply.isSuccess()) {
            OssBucketVO vo = new OssBucketVO();
            vo.setUuid(Platform.getUuid());
            vo.setBucketName(self.val$msg.getBucketName());
            vo.setDataCenterUuid(self.val$msg.getDataCenterUuid());
            vo.setDescription(self.val$msg.getDescription());
            vo.setRegionName(self.val$dvo.getRegionName());
            // Marks the new bucket as current only when the data center has no current bucket yet.
            // For example, the first bucket created for a data center gets current "true", and a
            // second one is left without that flag.
            if (!Q.New(OssBucketVO.class).eq(OssBucketVO_.dataCenterUuid, self.val$dvo.getUuid()).eq(OssBucketVO_.current, "true").isExists()) {
                vo.setCurrent("true");
            }
            // The saved and refreshed entity is used from here on, so the uuid and inventory
            // reflect what was stored.
            OssBucketVO vo2 = (OssBucketVO) self.flow.manager.dbf.persistAndRefresh(vo);
            // Ownership goes to the account of the session that sent the API message.
            self.flow.manager.acmgr.createAccountResourceRef(self.val$msg.getSession().getAccountUuid(), vo2.getUuid(), OssBucketVO.class);
            self.val$evt.setInventory(OssBucketInventory.valueOf(vo2));
            // The event is filled before next() so that later steps and handlers see the
            // inventory.
            self.val$trigger.next();
            return;
        }
        // On a failed reply no row is written, and the reply's error is what the flow receives.
        self.val$trigger.fail(reply.getError());
    }
}
