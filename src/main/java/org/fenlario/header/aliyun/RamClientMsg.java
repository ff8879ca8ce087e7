/*
 * Base for messages that expect a reply, carrying credentials supplied by subclasses and an
 * endpoint.
 */
package org.fenlario.header.aliyun;

import org.fenlario.aliyun.core.AliyunUtils;
import org.fenlario.header.message.NeedReplyMessage;

public abstract class RamClientMsg extends NeedReplyMessage {
    public abstract String getAccessKey();

    public abstract String getSecret();

    /**
     * Filled with AliyunUtils.getDefaultRegionId() when each instance is created, unless
     * setEndPoint later replaces it.
     */
    private String endPoint = AliyunUtils.getDefaultRegionId();

    public String getEndPoint() {
        return endPoint;
    }

    public void setEndPoint(String endPoint) {
        this.endPoint = endPoint;
    }
}
