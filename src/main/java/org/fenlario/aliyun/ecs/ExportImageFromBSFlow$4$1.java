/*
 * Reply callback for the raw-image export, matching the export step's own callback. On success it
 * saves the image URL and MD5 sum into the shared data, logs the path and advances. On failure it
 * fails the trigger.
 */
package org.fenlario.aliyun.ecs;

import java.util.Map;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;
import org.fenlario.storage.backup.imagestore.ExportImageFromImageStoreBackupStorageReply;

class ExportImageFromBSFlow$4$1 extends CloudBusCallBack {
    final FlowTrigger trigger;
    final ExportImageFromBSFlow$4 parent;
    private final Map data;

    ExportImageFromBSFlow$4$1(ExportImageFromBSFlow$4 parent, AsyncBackup backup, AsyncBackup[] arr, FlowTrigger trigger, Map data) {
        super(backup, arr);
        this.parent=parent;
        this.trigger = trigger;
        this.data = data;
    }

    @Override
    public void run(MessageReply reply) {
        if (reply.isSuccess()) {
            ExportImageFromImageStoreBackupStorageReply rpl = reply.castReply();
            // Rollback checks this URL key to decide whether an exported image must be deleted.
            data.put("oss.file.local.image.url", rpl.getImageUrl());
            data.put("oss-file-md5-sum", rpl.getMd5sum());
            ExportImageFromBSFlow.logger.debug(String.format("export image path: %s", rpl.getImageUrl()));
            trigger.next();
        } else {
            trigger.fail(reply.getError());
        }
    }
}
