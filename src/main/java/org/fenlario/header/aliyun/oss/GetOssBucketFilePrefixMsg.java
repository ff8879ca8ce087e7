/*
 * Message marked as an OssClientMessage carrying a bucket name and a prefix; a null or empty
 * prefix is passed through unchanged, so its meaning is up to the handler.
 */
package org.fenlario.header.aliyun.oss;

import org.fenlario.header.aliyun.OssClientMessage;
import org.fenlario.header.aliyun.ProcessAliyunMsg;

public class GetOssBucketFilePrefixMsg extends ProcessAliyunMsg implements OssClientMessage {
    private String bucketName;
    private String prefix;

    public String getBucketName() {
        return bucketName;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }
}
