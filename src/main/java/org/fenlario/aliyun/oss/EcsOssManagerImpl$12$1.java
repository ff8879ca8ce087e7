/*
 * Callback for a bucket-creation reply. On success it saves a new OssBucketVO, ties it to the
 * caller's account and puts its inventory on the event owned by the enclosing
 * EcsOssManagerImpl$12. On failure it fails the flow trigger with the reply's error. Unlike the
 * other callbacks here, run executes directly with no aspect wrapper.
 */
package org.fenlario.aliyun.oss;

import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.db.Q;
import org.fenlario.header.aliyun.oss.APICreateOssBucketRemoteMsg;
import org.fenlario.header.aliyun.oss.OssBucketInventory;
import org.fenlario.header.aliyun.oss.OssBucketVO;
import org.fenlario.header.aliyun.oss.OssBucketVO_;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.datacenter.DataCenterVO;
import org.fenlario.header.message.MessageReply;

class EcsOssManagerImpl$12$1 extends CloudBusCallBack {
    /**
     * The enclosing error handler; its manager and val$evt are reached through this field.
     */
    final EcsOssManagerImpl$12 flow;
    final FlowTrigger val$trigger;
    final APICreateOssBucketRemoteMsg val$msg;
    final DataCenterVO val$dvo;

    EcsOssManagerImpl$12$1(EcsOssManagerImpl$12 flow, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger,
            APICreateOssBucketRemoteMsg msg, DataCenterVO dvo) {
        super(backup, backups);
        this.flow = flow;
        this.val$msg = msg;
        this.val$dvo = dvo;
        this.val$trigger = trigger;
    }

    @Override // org.fenlario.core.cloudbus.CloudBusCallBack
    public void run(MessageReply reply) {
        if (reply.isSuccess()) {
            OssBucketVO vo = new OssBucketVO();
            vo.setUuid(Platform.getUuid());
            vo.setBucketName(this.val$msg.getBucketName());
            vo.setDataCenterUuid(this.val$msg.getDataCenterUuid());
            vo.setDescription(this.val$msg.getDescription());
            vo.setRegionName(this.val$dvo.getRegionName());
            // The bucket becomes current only when no bucket of the data center is already
            // current, so only the first one gets "true".
            if (!Q.New(OssBucketVO.class).eq(OssBucketVO_.dataCenterUuid, this.val$dvo.getUuid()).eq(OssBucketVO_.current, "true").isExists()) {
                vo.setCurrent("true");
            }
            OssBucketVO vo2 = (OssBucketVO) this.flow.manager.dbf.persistAndRefresh(vo);
            this.flow.manager.acmgr.createAccountResourceRef(this.val$msg.getSession().getAccountUuid(), vo2.getUuid(), OssBucketVO.class);
            // The event comes from flow.val$evt, the same object that EcsOssManagerImpl$12
            // publishes with an error if the flow fails.
            this.flow.val$evt.setInventory(OssBucketInventory.valueOf(vo2));
            // next() comes last so that the row, the account link and the inventory are all in
            // place before the flow moves on.
            this.val$trigger.next();
            return;
        }
        this.val$trigger.fail(reply.getError());
    }
}
