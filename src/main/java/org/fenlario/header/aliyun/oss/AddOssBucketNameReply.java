/*
 * Reply that adds one bucketName to what ProcessAliyunReply carries.
 */
package org.fenlario.header.aliyun.oss;

import org.fenlario.header.aliyun.ProcessAliyunReply;

public class AddOssBucketNameReply extends ProcessAliyunReply {
    private String bucketName;

    public String getBucketName() {
        return bucketName;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }
}
