/*
 * Internal message with no REST mapping that names a bucket and the key of an object in it; it
 * extends ProcessAliyunMsg and implements OssClientMessage. Its @ApiTimeout annotation lists
 * APIDeleteOssBucketFileRemoteMsg.
 */
package org.fenlario.header.aliyun.oss;

import org.fenlario.header.aliyun.OssClientMessage;
import org.fenlario.header.aliyun.ProcessAliyunMsg;
import org.fenlario.header.core.ApiTimeout;

@ApiTimeout(apiClasses = {APIDeleteOssBucketFileRemoteMsg.class})
public class DeleteOssBucketFileMsg extends ProcessAliyunMsg implements OssClientMessage {
    private String bucketName;
    private String ossFileKey;

    public String getBucketName() {
        return bucketName;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public String getOssFileKey() {
        return ossFileKey;
    }

    public void setOssFileKey(String ossFileKey) {
        this.ossFileKey = ossFileKey;
    }
}
