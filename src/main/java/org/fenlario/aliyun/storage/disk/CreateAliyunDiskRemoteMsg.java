/*
 * Request to create one disk. It carries the account and region inherited from ProcessAliyunMsg
 * plus the zone and disk settings held here. Every field is a plain holder set before sending;
 * this class neither checks nor defaults any of them.
 */
package org.fenlario.aliyun.storage.disk;

import org.fenlario.header.aliyun.AliyunClientMessage;
import org.fenlario.header.aliyun.ProcessAliyunMsg;
import org.fenlario.header.aliyun.storage.disk.AliyunDiskCategory;

/**
 * Creates one data disk in a zone. A null size, name, description or snapshot id is left out of
 * the request.
 */
public class CreateAliyunDiskRemoteMsg extends ProcessAliyunMsg implements AliyunClientMessage {
    private String zoneId;
    /**
     * There is no default: a message built without setDiskCategory carries null here.
     */
    private AliyunDiskCategory diskCategory;
    /**
     * Integer rather than int, so a size that is never set stays null instead of becoming 0.
     */
    private Integer size;
    private String name;
    private String description;
    private String snapshotId;

    public String getZoneId() {
        return zoneId;
    }

    public void setZoneId(String zoneId) {
        this.zoneId = zoneId;
    }

    public AliyunDiskCategory getDiskCategory() {
        return diskCategory;
    }

    public void setDiskCategory(AliyunDiskCategory diskCategory) {
        this.diskCategory = diskCategory;
    }

    public Integer getSize() {
        return size;
    }

    public void setSize(Integer size) {
        this.size = size;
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

    public String getSnapshotId() {
        return snapshotId;
    }

    public void setSnapshotId(String snapshotId) {
        this.snapshotId = snapshotId;
    }
}
