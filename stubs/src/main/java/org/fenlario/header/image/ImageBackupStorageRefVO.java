// Stand-in for the management server the plug-in runs in: where an image's file is kept.
package org.fenlario.header.image;

import javax.persistence.Column;
import javax.persistence.Entity;

import org.fenlario.header.vo.ResourceVO;

@Entity
public class ImageBackupStorageRefVO extends ResourceVO {
    @Column
    private String imageUuid;
    @Column
    private String backupStorageUuid;
    @Column
    private String installPath;

    public String getImageUuid() {
        return imageUuid;
    }

    public void setImageUuid(String imageUuid) {
        this.imageUuid = imageUuid;
    }

    public String getBackupStorageUuid() {
        return backupStorageUuid;
    }

    public void setBackupStorageUuid(String backupStorageUuid) {
        this.backupStorageUuid = backupStorageUuid;
    }

    public String getInstallPath() {
        return installPath;
    }

    public void setInstallPath(String installPath) {
        this.installPath = installPath;
    }
}
