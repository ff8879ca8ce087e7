/*
 * Answers an ECS instance status change with a single status string, which the sender reads back
 * through getStatus.
 */
package org.fenlario.header.aliyun.ecs;

import org.fenlario.header.aliyun.ProcessAliyunReply;

public class UpdateEcsInstanceStatusReply extends ProcessAliyunReply {
    /**
     * The last status seen, which after a timed-out wait may differ from the one asked for.
     */
    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
