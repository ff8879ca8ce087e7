/*
 * Asks the cloud client for the image list of one data center, carrying an owner alias and a
 * status string with the request. The images come back in SyncEcsImageFromRemoteReply as
 * EcsImageProperty entries.
 */
package org.fenlario.header.aliyun.image;

import org.fenlario.header.aliyun.AliyunClientMessage;
import org.fenlario.header.aliyun.ProcessAliyunMsg;

public class SyncEcsImageFromRemoteMsg extends ProcessAliyunMsg implements AliyunClientMessage {
    private String dataCenterUuid;
    /**
     * The toString() of an EcsImageType.
     */
    private String imageOwnerAlias;
    /**
     * Free text passed through as given; no set of values is enforced here.
     */
    private String status;

    public void setDataCenterUuid(String dataCenterUuid) {
        this.dataCenterUuid = dataCenterUuid;
    }

    public String getImageOwnerAlias() {
        return imageOwnerAlias;
    }

    public void setImageOwnerAlias(String imageOwnerAlias) {
        this.imageOwnerAlias = imageOwnerAlias;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
