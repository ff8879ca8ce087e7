/*
 * Internal request, sent as a message that expects a reply, to create an ECS image from a local
 * image. The sender chooses the uuid, name and description of the new record and names the local
 * image, the backup storage and the target data center. The handler reads all of these through the
 * getters.
 */
package org.fenlario.header.aliyun.image;

import org.fenlario.hybrid.core.HybridNeedReplyMessage;

public class CreateEcsImageInnerMsg extends HybridNeedReplyMessage {
    /**
     * The uuid of the ECS image to create.
     */
    private String uuid;
    /**
     * Name and description for the new ECS image record. Nothing in this message checks them for
     * null or length.
     */
    private String name;
    private String description;
    /**
     * The local image to export.
     */
    private String imageUuid;
    /**
     * Backup storage named alongside the local image. It is kept as a uuid string, like every
     * other reference here.
     */
    private String backupStorageUuid;
    /**
     * The data center the new image belongs to. It is the same kind of key as
     * EcsImageVO.dataCenterUuid.
     */
    private String dataCenterUuid;
    /**
     * "windows" or "linux", set by the handler from the local image's platform.
     */
    private String osType;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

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

    public String getDataCenterUuid() {
        return dataCenterUuid;
    }

    public void setDataCenterUuid(String dataCenterUuid) {
        this.dataCenterUuid = dataCenterUuid;
    }

    public String getOsType() {
        return osType;
    }

    public void setOsType(String osType) {
        this.osType = osType;
    }
}
