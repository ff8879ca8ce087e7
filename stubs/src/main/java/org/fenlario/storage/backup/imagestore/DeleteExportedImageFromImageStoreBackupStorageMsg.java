// Stand-in for the management server the plug-in runs in: asks the image-store backup storage to stop
// serving an image it exported.
package org.fenlario.storage.backup.imagestore;

import org.fenlario.header.message.NeedReplyMessage;

public class DeleteExportedImageFromImageStoreBackupStorageMsg extends NeedReplyMessage {
    private String backupStorageUuid;
    private String imageUuid;
    private String exportFormat;

    public String getBackupStorageUuid() {
        return backupStorageUuid;
    }

    public void setBackupStorageUuid(String backupStorageUuid) {
        this.backupStorageUuid = backupStorageUuid;
    }

    public String getImageUuid() {
        return imageUuid;
    }

    public void setImageUuid(String imageUuid) {
        this.imageUuid = imageUuid;
    }

    public String getExportFormat() {
        return exportFormat;
    }

    public void setExportFormat(String exportFormat) {
        this.exportFormat = exportFormat;
    }
}
