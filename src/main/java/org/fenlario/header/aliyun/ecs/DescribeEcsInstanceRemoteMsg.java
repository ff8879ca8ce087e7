/*
 * Internal message asking the remote side to describe one ECS instance by ecsId; its @ApiTimeout
 * names APIDeleteEcsInstanceMsg, the same class the delete message names.
 */
package org.fenlario.header.aliyun.ecs;

import org.fenlario.header.aliyun.AliyunClientMessage;
import org.fenlario.header.aliyun.ProcessAliyunMsg;
import org.fenlario.header.core.ApiTimeout;

@ApiTimeout(apiClasses = {APIDeleteEcsInstanceMsg.class})
public class DescribeEcsInstanceRemoteMsg extends ProcessAliyunMsg implements AliyunClientMessage {
    private String ecsId;

    public String getEcsId() {
        return ecsId;
    }

    public void setEcsId(String ecsId) {
        this.ecsId = ecsId;
    }
}
