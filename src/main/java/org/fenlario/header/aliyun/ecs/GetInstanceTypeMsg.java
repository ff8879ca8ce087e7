/*
 * Internal request that names one instance type by its type id string. GetInstanceTypeReply
 * carries a cpu count and a memory value.
 */
package org.fenlario.header.aliyun.ecs;

import org.fenlario.header.aliyun.AliyunClientMessage;
import org.fenlario.header.aliyun.ProcessAliyunMsg;

public class GetInstanceTypeMsg extends ProcessAliyunMsg implements AliyunClientMessage {
    private String typeId;

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }
}
