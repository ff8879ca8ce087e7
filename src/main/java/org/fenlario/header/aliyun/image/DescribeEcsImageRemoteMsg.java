/*
 * ProcessAliyunMsg marked as AliyunClientMessage that carries an ECS image id and name for a
 * remote lookup. Its ApiTimeout annotation ties its timeout to the
 * APICreateEcsImageFromLocalImageMsg API.
 */
package org.fenlario.header.aliyun.image;

import org.fenlario.header.aliyun.AliyunClientMessage;
import org.fenlario.header.aliyun.ProcessAliyunMsg;
import org.fenlario.header.core.ApiTimeout;

@ApiTimeout(apiClasses = {APICreateEcsImageFromLocalImageMsg.class})
public class DescribeEcsImageRemoteMsg extends ProcessAliyunMsg implements AliyunClientMessage {
    private String ecsImageId;
    private String ecsImageName;

    public String getEcsImageId() {
        return ecsImageId;
    }

    public void setEcsImageId(String ecsImageId) {
        this.ecsImageId = ecsImageId;
    }

    public String getEcsImageName() {
        return ecsImageName;
    }

    public void setEcsImageName(String ecsImageName) {
        this.ecsImageName = ecsImageName;
    }
}
