/*
 * Internal request that names at most one zone whose types are wanted. The zone id is its only
 * field, a plain string with no check here.
 */
package org.fenlario.header.aliyun.ecs;

import org.fenlario.header.aliyun.AliyunClientMessage;
import org.fenlario.header.aliyun.ProcessAliyunMsg;

public class DescribeZoneTypesMsg extends ProcessAliyunMsg implements AliyunClientMessage {
    /**
     * Null lists the types of every zone of the region.
     */
    private String zoneId;

    public String getZoneId() {
        return zoneId;
    }

    public void setZoneId(String zoneId) {
        this.zoneId = zoneId;
    }
}
