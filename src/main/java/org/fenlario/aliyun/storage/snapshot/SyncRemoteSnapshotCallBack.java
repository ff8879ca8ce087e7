/*
 * Handles the reply to a remote snapshot sync. On success it reconciles local snapshot records
 * with the reply, puts the resulting inventory on the API event, and cascades deletion of the
 * entries reported under "del" before succeeding. A failed reply fails the completion with the
 * reply's error. Each path ends by finishing the given completion, either directly or through
 * SyncRemoteSnapshotCompletion.
 */
package org.fenlario.aliyun.storage.snapshot;

import java.util.List;
import java.util.Map;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.aliyun.storage.snapshot.APISyncAliyunSnapshotRemoteEvent;
import org.fenlario.header.aliyun.storage.snapshot.APISyncAliyunSnapshotRemoteMsg;
import org.fenlario.header.aliyun.storage.snapshot.AliyunSnapshotInventory;
import org.fenlario.header.aliyun.storage.snapshot.AliyunSnapshotVO;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.message.MessageReply;

class SyncRemoteSnapshotCallBack extends CloudBusCallBack {
	final AliyunSnapshotManagerImpl manager;

	SyncRemoteSnapshotCallBack(AliyunSnapshotManagerImpl impl, AsyncBackup backup, AsyncBackup[] backups, APISyncAliyunSnapshotRemoteMsg msg, APISyncAliyunSnapshotRemoteEvent event, Completion completion) {
        super(backup, backups);
        this.manager = impl;
        this.msg = msg;
        this.evt = event;
        this.completion = completion;
    }

    private final APISyncAliyunSnapshotRemoteMsg msg;
    private final APISyncAliyunSnapshotRemoteEvent evt;
    private final Completion completion;

    public void run(MessageReply reply) {
        if (reply.isSuccess()) {
            SyncAliyunSnapshotRemoteReply rpl = reply.castReply();
            // The reconciliation is scoped by the data center and account taken from the original
            // message. It returns lists keyed "del" and "all".
            Map<String, List<AliyunSnapshotInventory>> result = manager.syncSnapshots(rpl, msg.getDataCenterUuid(), msg.getSession().getAccountUuid());
            List delList = result.get("del");
            List addList = result.get("all");
            // The event gets the "all" list before any cascade runs, so it is already set even if
            // the deletion later fails.
            evt.setAll(addList);
            String issuer = AliyunSnapshotVO.class.getSimpleName();
            List ctx = delList;
            // With an empty "del" list the cascade is skipped and the completion succeeds at once.
            // Otherwise the cascade uses the AliyunSnapshotVO simple name as issuer and the "del"
            // entries as its context.
            if (delList.size() > 0) {
                manager.casf.asyncCascade("deletion.delete", issuer, ctx, new SyncRemoteSnapshotCompletion(this, completion, new AsyncBackup[0], completion));
            } else {
                completion.success();
            }
        } else {
            completion.fail(reply.getError());
        }
    }
}
