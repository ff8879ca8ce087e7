/*
 * Request for information on one OSS bucket. It names the bucket and carries the key, secret and
 * domain that the OssClientMessage interface exposes through its overridden getters. bucketName is
 * extra state for the handler and is not part of that interface.
 */
package org.fenlario.header.aliyun.oss;

import org.fenlario.header.aliyun.OssClientMessage;
import org.fenlario.header.aliyun.ProcessAliyunMsg;

public class GetOssBucketInfoMsg extends ProcessAliyunMsg implements OssClientMessage {
    private String bucketName;
    private String ossKey;
    private String ossSecret;
    private String ossDomain;

    public String getBucketName() {
        return bucketName;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    /**
     * Overrides the OssClientMessage getter, so code that treats any OssClientMessage alike reads
     * the key from this field.
     */
    @Override
    public String getOssKey() {
        return ossKey;
    }

    public void setOssKey(String ossKey) {
        this.ossKey = ossKey;
    }

    @Override
    public String getOssSecret() {
        return ossSecret;
    }

    public void setOssSecret(String ossSecret) {
        this.ossSecret = ossSecret;
    }

    public void setOssDomain(String ossDomain) {
        this.ossDomain = ossDomain;
    }

    @Override
    public String getOssDomain() {
        return ossDomain;
    }
}
