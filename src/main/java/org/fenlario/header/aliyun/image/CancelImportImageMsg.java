/*
 * Asks the cloud client to cancel an image import task named by taskId, the same kind of id an
 * unfinished ImportImageFromOssToEcsReply carries.
 */
package org.fenlario.header.aliyun.image;

import org.fenlario.header.aliyun.AliyunClientMessage;
import org.fenlario.header.aliyun.ProcessAliyunMsg;

public class CancelImportImageMsg extends ProcessAliyunMsg implements AliyunClientMessage {
    private String taskId;

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }
}
