/*
 * Internal message with no REST mapping that carries a bucket name and two sum strings, one for
 * MD5 and one for a qcow2 file. It extends ProcessAliyunMsg and implements OssClientMessage.
 * @ApiTimeout lists APICreateEcsImageFromLocalImageMsg, so it is linked to creating an ECS image
 * from a local image.
 */
package org.fenlario.header.aliyun.oss;

import org.fenlario.header.aliyun.OssClientMessage;
import org.fenlario.header.aliyun.ProcessAliyunMsg;
import org.fenlario.header.aliyun.image.APICreateEcsImageFromLocalImageMsg;
import org.fenlario.header.core.ApiTimeout;

@ApiTimeout(apiClasses = {APICreateEcsImageFromLocalImageMsg.class})
public class DescribeOssFileRemoteMsg extends ProcessAliyunMsg implements OssClientMessage {
    private String bucketName;
    private String ossMd5Sum;
    private String ossQcow2Sum;

    public String getBucketName() {
        return bucketName;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public String getOssMd5Sum() {
        return ossMd5Sum;
    }

    public void setOssMd5Sum(String ossMd5Sum) {
        this.ossMd5Sum = ossMd5Sum;
    }

    public String getOssQcow2Sum() {
        return ossQcow2Sum;
    }

    public void setOssQcow2Sum(String ossQcow2Sum) {
        this.ossQcow2Sum = ossQcow2Sum;
    }
}
