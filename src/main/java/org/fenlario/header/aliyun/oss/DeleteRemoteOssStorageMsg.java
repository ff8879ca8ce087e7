/*
 * Carries just the bucket name through the OssClientMessage interface, so the bucket is named by
 * its name, not by a local uuid.
 */
package org.fenlario.header.aliyun.oss;

import org.fenlario.header.aliyun.OssClientMessage;
import org.fenlario.header.aliyun.ProcessAliyunMsg;

/**
 * Sent to "aliyun.sdk" before the bucket itself is deleted: empties the bucket.
 */
public class DeleteRemoteOssStorageMsg extends ProcessAliyunMsg implements OssClientMessage {
    private String bucketName;

    public String getBucketName() {
        return bucketName;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }
}
