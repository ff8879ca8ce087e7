/*
 * Handles the reply to a bucket-adding message. On success it saves a new OssBucketVO built from
 * the handler's message and data center, links it to the caller's account, sets the inventory on
 * the handler's event and moves the flow on. On failure it fails the flow with the reply's error.
 * Unlike the callbacks beside it, run does its work directly with no aspect calls. It reads the
 * request data through the handler's fields instead of holding it itself.
 */
package org.fenlario.aliyun.oss;

import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.db.Q;
import org.fenlario.header.aliyun.oss.AddOssBucketNameReply;
import org.fenlario.header.aliyun.oss.OssBucketInventory;
import org.fenlario.header.aliyun.oss.OssBucketVO;
import org.fenlario.header.aliyun.oss.OssBucketVO_;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class EcsOssManagerImpl$18$1 extends CloudBusCallBack {
    final FlowTrigger trigger;

    final EcsOssManagerImpl$18 handler;

    public void run(MessageReply reply) {
        if (reply.isSuccess()) {
            AddOssBucketNameReply rly = (AddOssBucketNameReply) reply;

            String bucket = rly.getBucketName();

            OssBucketVO ovo = new OssBucketVO();
            // A supplied resource UUID is used as the key; otherwise Platform.getUuid gives a new
            // one.
            if (this.handler.msg.getResourceUuid() != null)
                ovo.setUuid(this.handler.msg.getResourceUuid());
            else {
                ovo.setUuid(Platform.getUuid());
            }

            ovo.setDataCenterUuid(this.handler.msg.getDataCenterUuid());
            ovo.setBucketName(bucket);
            ovo.setDescription(this.handler.msg.getDescription());
            ovo.setRegionName(this.handler.dvo.getRegionName());

            // If a bucket in this data center already has current set to "true", the new bucket's
            // current field stays unset; otherwise the new bucket becomes the current one.
            if (!(Q.New(OssBucketVO.class)
                    .eq(OssBucketVO_.dataCenterUuid, this.handler.dvo.getUuid())
                    .eq(OssBucketVO_.current, "true")
                    .isExists())) {
                ovo.setCurrent("true");
            }

            ovo = this.handler.manager.dbf.persistAndRefresh(ovo);
            this.handler.manager.acmgr.createAccountResourceRef(this.handler.msg.getSession().getAccountUuid(), ovo.getUuid(), OssBucketVO.class);

            this.handler.evt.setInventory(OssBucketInventory.valueOf(ovo));
            // The flow advances only after the row, the account reference and the inventory are
            // all in place.
            this.trigger.next();
        } else {
            this.trigger.fail(reply.getError());
        }
    }

    EcsOssManagerImpl$18$1(EcsOssManagerImpl$18 handler, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
        super(backup, backups);
        this.handler = handler;
        this.trigger = trigger;
    }
}
