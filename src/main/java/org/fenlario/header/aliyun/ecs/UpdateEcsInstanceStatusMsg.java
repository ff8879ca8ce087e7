/*
 * Message naming an ECS instance by ecsId and an action, with @ApiTimeout linking it to both the
 * start and stop instance APIs.
 */
package org.fenlario.header.aliyun.ecs;

import org.fenlario.header.aliyun.AliyunClientMessage;
import org.fenlario.header.aliyun.ProcessAliyunMsg;
import org.fenlario.header.core.ApiTimeout;

@ApiTimeout(apiClasses = {APIStartEcsInstanceMsg.class, APIStopEcsInstanceMsg.class})
public class UpdateEcsInstanceStatusMsg extends ProcessAliyunMsg implements AliyunClientMessage {
    private String ecsId;
    // A free-form String rather than an enum, so any value, including null, is accepted here.
    private String action;

    public String getEcsId() {
        return ecsId;
    }

    public void setEcsId(String ecsId) {
        this.ecsId = ecsId;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
