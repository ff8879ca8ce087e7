/*
 * Handles the reply to the bucket-adding message sent by the EcsOssManagerImpl$16 flow step. On
 * success it builds and saves an OssBucketVO, links it to the caller's account, puts its inventory
 * into the request's event and moves the flow on. On failure it fails the flow with the reply's
 * error. run applies the thread-context aspect first, then passes the reply to run_aroundBody0
 * through an AroundClosure so that the async backup aspect wraps the real handling.
 */
package org.fenlario.aliyun.oss;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.db.Q;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.oss.APIAddOssBucketFromRemoteEvent;
import org.fenlario.header.aliyun.oss.APIAddOssBucketFromRemoteMsg;
import org.fenlario.header.aliyun.oss.AddOssBucketNameReply;
import org.fenlario.header.aliyun.oss.OssBucketInventory;
import org.fenlario.header.aliyun.oss.OssBucketVO;
import org.fenlario.header.aliyun.oss.OssBucketVO_;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.datacenter.DataCenterVO;
import org.fenlario.header.message.MessageReply;

class EcsOssManagerImpl$16$1 extends CloudBusCallBack {
    final EcsOssManagerImpl$16 flow;

    private final APIAddOssBucketFromRemoteMsg msg;

    private final DataCenterVO dvo;

    /**
     * The event for the API request; this callback sets only its inventory.
     */
    private final APIAddOssBucketFromRemoteEvent evt;

    private final FlowTrigger trigger;

    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        // the reply is handled in run_aroundBody0, wrapped by the async backup aspect
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // The closure reads the reply from index 1, so this slot order must stay as it is.
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = reply;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$8$f9de9980(this,
                new EcsOssManagerImpl$16$1$AjcClosure1(args));
    }

    static final void run_aroundBody0(EcsOssManagerImpl$16$1 self, MessageReply reply) {
        if (reply.isSuccess()) {
            AddOssBucketNameReply rly = (AddOssBucketNameReply) reply;

            String bucket = rly.getBucketName();

            OssBucketVO ovo = new OssBucketVO();
            // A resource UUID supplied by the caller becomes the bucket's key; otherwise
            // Platform.getUuid makes a new one.
            if (self.msg.getResourceUuid() != null)
                ovo.setUuid(self.msg.getResourceUuid());
            else {
                ovo.setUuid(Platform.getUuid());
            }

            ovo.setDataCenterUuid(self.msg.getDataCenterUuid());
            ovo.setBucketName(bucket);
            ovo.setDescription(self.msg.getDescription());
            ovo.setRegionName(self.dvo.getRegionName());

            // The new bucket is marked current only when this data center has no bucket with
            // current equal to "true". For example, the first bucket added to an empty data center
            // becomes current, and later ones leave the field unset. The lookup uses dvo's UUID,
            // while the stored data center UUID comes from the message.
            if (!(Q.New(OssBucketVO.class)
                    .eq(OssBucketVO_.dataCenterUuid, self.dvo.getUuid())
                    .eq(OssBucketVO_.current, "true")
                    .isExists())) {
                ovo.setCurrent("true");
            }

            // The refreshed entity is used from here on, so the account reference and inventory
            // carry the values the database stored.
            ovo = self.flow.manager.dbf.persistAndRefresh(ovo);
            self.flow.manager.acmgr.createAccountResourceRef(self.msg.getSession().getAccountUuid(), ovo.getUuid(), OssBucketVO.class);

            self.evt.setInventory(OssBucketInventory.valueOf(ovo));
            // next runs only after the row and the account reference exist; on the failure branch
            // nothing is persisted.
            self.trigger.next();
        } else {
            self.trigger.fail(reply.getError());
        }
    }

    EcsOssManagerImpl$16$1(EcsOssManagerImpl$16 flow, AsyncBackup backup, AsyncBackup[] backups, APIAddOssBucketFromRemoteMsg msg, DataCenterVO dvo, APIAddOssBucketFromRemoteEvent evt, FlowTrigger trigger) {
        super(backup, backups);
        this.flow = flow;
        this.msg = msg;
        this.dvo = dvo;
        this.evt = evt;
        this.trigger = trigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
}
