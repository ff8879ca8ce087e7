// Stand-in for the management server the plug-in runs in: the add call of an image, whose file is read from its URL
// (file: or http:) into each backup storage named.
package org.fenlario.header.image;

import java.util.List;

import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.storage.backup.BackupStorageVO;

public class APIAddImageMsg extends APIMessage {
    @APIParam(maxLength = 255)
    private String name;
    @APIParam(emptyString = false)
    private String url;
    @APIParam(nonempty = true, resourceType = BackupStorageVO.class)
    private List<String> backupStorageUuids;
    @APIParam(required = false)
    private String platform = "Linux";
    @APIParam(required = false)
    private String guestOsType;
    @APIParam(required = false)
    private String format = "raw";

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public List<String> getBackupStorageUuids() {
        return backupStorageUuids;
    }

    public void setBackupStorageUuids(List<String> backupStorageUuids) {
        this.backupStorageUuids = backupStorageUuids;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getGuestOsType() {
        return guestOsType;
    }

    public void setGuestOsType(String guestOsType) {
        this.guestOsType = guestOsType;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }
}
