/*
 * Carries the reply to a remote ECS instance lookup, adding the instance id and its image id to
 * the fields inherited from ProcessAliyunReply.
 */
package org.fenlario.header.aliyun.ecs;

import org.fenlario.header.aliyun.ProcessAliyunReply;

public class DescribeEcsInstanceRemoteReply extends ProcessAliyunReply {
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
