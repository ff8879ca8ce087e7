/*
 * First step of the inner chain. It records a placeholder upload row for the image, then asks the
 * backup storage service to export the image in raw format, and the callback moves the chain on.
 * Rollback removes that placeholder row.
 */
package org.fenlario.aliyun.ecs;

import java.util.Map;

import org.fenlario.header.aliyun.image.CreateEcsImageInnerMsg;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.storage.backup.imagestore.ExportImageFromImageStoreBackupStorageMsg;

class ExportImageFromBSFlow$1 implements Flow {
    final ExportImageFromBSFlow flow;
    String __name__ = "export local image";
    private final CreateEcsImageInnerMsg msg;
    private final Map data;


    ExportImageFromBSFlow$1(final ExportImageFromBSFlow flow, final CreateEcsImageInnerMsg msg, final Map data) {
        this.flow=flow;
        this.msg = msg;
        this.data = data;
    }

    @Override
    public void run(final FlowTrigger trigger, final Map data) {
        ExportImageFromImageStoreBackupStorageMsg eimsg = new ExportImageFromImageStoreBackupStorageMsg();
        eimsg.setExportFormat("raw");
        eimsg.setImageUuid(msg.getImageUuid());
        eimsg.setBackupStorageUuid(msg.getBackupStorageUuid());
        flow.bus.makeTargetServiceIdByResourceUuid(eimsg, "storage.backup", eimsg.getImageUuid());
        // Runs before the send, so a missing current bucket throws here before any export request
        // goes out.
        flow.initUploadVO(msg.getImageUuid(), msg.getDataCenterUuid());

        flow.bus.send(eimsg, new ExportImageFromBSFlow$1$1(this, trigger, new AsyncBackup[]{}, this.data, trigger));
    }

    @Override
    public void rollback(FlowRollback trigger, Map data) {
        flow.deleteUploadVO(msg.getImageUuid(), msg.getDataCenterUuid());
    }
}
