package org.fenlario.header.aliyun;

import org.fenlario.header.message.MessageReply;

/**
 * Base reply for Aliyun requests, carrying the regionId the answer belongs to; subclasses add the
 * result.
 */
public class ProcessAliyunReply extends MessageReply {
    private String regionId;

    public String getRegionId() {
        return regionId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }
}
