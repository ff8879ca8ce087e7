/*
 * Callback for a bucket-name lookup reply. On success it keeps only the buckets whose region id
 * matches the data center's region, adds them to val$reply's inventories and then calls
 * val$completion.success. On failure it passes the reply's error to val$completion.fail. run wraps
 * run_aroundBody0 in the thread-context and async-backup aspects.
 */
package org.fenlario.aliyun.oss;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.oss.APIGetOssBucketNameFromRemoteReply;
import org.fenlario.header.aliyun.oss.GetOssBucketNameReply;
import org.fenlario.header.aliyun.oss.OssBucketProperty;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.datacenter.DataCenterVO;
import org.fenlario.header.message.MessageReply;

class EcsOssManagerImpl$14 extends CloudBusCallBack {
    final EcsOssManagerImpl manager;
    /**
     * The data center's region id is the filter applied to the returned buckets.
     */
    private final DataCenterVO val$dvo;
    private final APIGetOssBucketNameFromRemoteReply val$reply;
    /**
     * Receives exactly one of success or fail for each reply handled here.
     */
    private final Completion val$completion;

    EcsOssManagerImpl$14(EcsOssManagerImpl manager, AsyncBackup backup, AsyncBackup[] backups, DataCenterVO dvo, APIGetOssBucketNameFromRemoteReply reply, Completion completion) {
        super(backup, backups);
        this.manager = manager;
        this.val$dvo = dvo;
        this.val$reply = reply;
        this.val$completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override // org.fenlario.core.cloudbus.CloudBusCallBack
    public void run(MessageReply rpl) {
        // the body runs inside the thread-context and async-backup aspects
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = rpl;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$8$f9de9980(this, new EcsOssManagerImpl$14$AjcClosure1(args));
    }

    static final void run_aroundBody0(EcsOssManagerImpl$14 self, MessageReply rpl) {
        if (rpl.isSuccess()) {
            // The cast assumes a successful reply is a GetOssBucketNameReply.
            GetOssBucketNameReply reply = (GetOssBucketNameReply) rpl.castReply();
            for (OssBucketProperty p : reply.getBucketNames()) {
                // An exact equals match on the region id. For example, with a data center in
                // region "r1" and buckets in "r1" and "r2", only the "r1" bucket is added.
                if (p.getRegionId().equals(self.val$dvo.getRegionId())) {
                    // Entries are appended, so anything already in the inventories list is kept.
                    self.val$reply.getInventories().add(p);
                }
            }
            // success is called even when no bucket matched, which leaves the inventories
            // unchanged.
            self.val$completion.success();
            return;
        }
        self.val$completion.fail(rpl.getError());
    }
}
