/*
 * Message marked as an OssClientMessage carrying only a bucketName; ProcessAliyunMsg supplies the
 * shared message fields.
 */
package org.fenlario.header.aliyun.oss;

import org.fenlario.header.aliyun.OssClientMessage;
import org.fenlario.header.aliyun.ProcessAliyunMsg;

public class AddOssBucketNameMsg extends ProcessAliyunMsg implements OssClientMessage {
    private String bucketName;

    public String getBucketName() {
        return bucketName;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }
}
