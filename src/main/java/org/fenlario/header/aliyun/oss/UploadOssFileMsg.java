/*
 * Message asking for a file at url to be uploaded to an OSS bucket under ossFileKey, carrying an
 * md5sum to go with it. It extends ProcessAliyunMsg and is marked as an OssClientMessage. The
 * matching reply is UploadOssFileReply.
 */
package org.fenlario.header.aliyun.oss;

import org.fenlario.header.aliyun.OssClientMessage;
import org.fenlario.header.aliyun.ProcessAliyunMsg;
import org.fenlario.header.aliyun.image.APICreateEcsImageFromLocalImageMsg;
import org.fenlario.header.core.ApiTimeout;

/**
 * The ApiTimeout annotation links this message to APICreateEcsImageFromLocalImageMsg.
 */
@ApiTimeout(apiClasses = {APICreateEcsImageFromLocalImageMsg.class})
public class UploadOssFileMsg extends ProcessAliyunMsg implements OssClientMessage {
    // Starts as false, so a sender that never calls setMulti sends multi as false.
    private boolean multi = false;
    private String bucketName;
    private String ossFileKey;
    private String url;
    private String md5sum;
    // Carried alongside bucketName, so the message holds both the bucket name and its uuid.
    private String ossBucketUuid;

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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMd5sum() {
        return md5sum;
    }

    public void setMd5sum(String md5sum) {
        this.md5sum = md5sum;
    }

    public String getOssBucketUuid() {
        return ossBucketUuid;
    }

    public void setOssBucketUuid(String ossBucketUuid) {
        this.ossBucketUuid = ossBucketUuid;
    }

    public boolean isMulti() {
        return multi;
    }

    public void setMulti(boolean multi) {
        this.multi = multi;
    }
}
