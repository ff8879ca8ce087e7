/*
 * Internal message asking the remote side to delete one ECS instance, identified by ecsId with
 * ecsImageId alongside. It is marked as an AliyunClientMessage, and @ApiTimeout ties it to
 * APIDeleteEcsInstanceMsg.
 */
package org.fenlario.header.aliyun.ecs;

import org.fenlario.header.aliyun.AliyunClientMessage;
import org.fenlario.header.aliyun.ProcessAliyunMsg;
import org.fenlario.header.core.ApiTimeout;

@ApiTimeout(apiClasses = {APIDeleteEcsInstanceMsg.class})
public class DeleteEcsInstanceRemoteMsg extends ProcessAliyunMsg implements AliyunClientMessage {
    private String ecsId;
    private String ecsImageId;

    public String getEcsId() {
        return ecsId;
    }

    public void setEcsId(String ecsId) {
        this.ecsId = ecsId;
    }

    public String getEcsImageId() {
        return ecsImageId;
    }

    public void setEcsImageId(String ecsImageId) {
        this.ecsImageId = ecsImageId;
    }
}
