/*
 * Message naming an ECS instance by ecsId, whose @ApiTimeout links its timeout to
 * APICreateEcsInstanceFromEcsImageMsg.
 */
package org.fenlario.header.aliyun.ecs;

import org.fenlario.header.aliyun.AliyunClientMessage;
import org.fenlario.header.aliyun.ProcessAliyunMsg;
import org.fenlario.header.core.ApiTimeout;

@ApiTimeout(apiClasses = {APICreateEcsInstanceFromEcsImageMsg.class})
public class GetEcsInstanceConsoleProxyMsg extends ProcessAliyunMsg implements AliyunClientMessage {
    private String ecsId;

    public String getEcsId() {
        return ecsId;
    }

    public void setEcsId(String ecsId) {
        this.ecsId = ecsId;
    }
}
