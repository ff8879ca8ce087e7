/*
 * Handles the reply to the raw-image export request. On success it stores the exported image URL
 * and its MD5 sum in the shared flow data and advances the chain. On failure it fails the chain
 * with the reply's error.
 */
package org.fenlario.aliyun.ecs;

import java.util.Map;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;
import org.fenlario.storage.backup.imagestore.ExportImageFromImageStoreBackupStorageReply;

class ExportImageFromBSFlow$1$1 extends CloudBusCallBack {
    final ExportImageFromBSFlow$1 parent;
    private final Map data;
    private final FlowTrigger trigger;

    ExportImageFromBSFlow$1$1(ExportImageFromBSFlow$1 parent, AsyncBackup backup, AsyncBackup[] arr, final Map data, final FlowTrigger trigger) {
        super(backup, arr);
        this.parent=parent;
        this.data = data;
        this.trigger = trigger;
    }

    @Override
    public void run(MessageReply reply) {
        if (reply.isSuccess()) {
            ExportImageFromImageStoreBackupStorageReply rpl = reply.castReply();
            // Later code reads these keys: the check step sends the MD5 sum to the remote lookup,
            // and rollback uses the URL's presence to decide whether the exported image must be
            // deleted.
            data.put("oss.file.local.image.url", rpl.getImageUrl());
            data.put("oss-file-md5-sum", rpl.getMd5sum());
            ExportImageFromBSFlow.logger.debug(String.format("export image path: %s", rpl.getImageUrl()));
            trigger.next();
        } else {
            trigger.fail(reply.getError());
        }
    }

    // body invoked by the around-advice closure
    static final void run_aroundBody0(ExportImageFromBSFlow$1$1 callback, MessageReply reply) {
        callback.run(reply);
    }
}
