/*
 * Asks the cloud client to import an image file held in an OSS bucket as a new ECS image. The file
 * is named by bucket and object name. The new image is described by name, description, platform,
 * guest OS type, disk format and system disk size. The result comes back as
 * ImportImageFromOssToEcsReply.
 */
package org.fenlario.header.aliyun.image;

import org.fenlario.header.aliyun.AliyunClientMessage;
import org.fenlario.header.aliyun.ProcessAliyunMsg;

public class ImportImageFromOssToEcsMsg extends ProcessAliyunMsg implements AliyunClientMessage {
    private String imageName;
    private String description;
    /**
     * Platform and guest OS type are passed on as free text; nothing here checks them against a
     * fixed set of values.
     */
    private String platform;
    private String guestOsType;
    /**
     * The disk image format.
     */
    private String imageType;
    /**
     * A boxed Long, so it may be left null, unlike the primitive size in EcsImageVO.
     */
    private Long osGBSize;
    /**
     * Bucket name and object name together locate the one file to import.
     */
    private String ossBucketName;
    private String ossObjectName;
    /**
     * Tagged on the imported image.
     */
    private String rawSizeMd5Sum;

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getGuestOsType() {
        return guestOsType;
    }

    public void setGuestOsType(String guestOsType) {
        this.guestOsType = guestOsType;
    }

    public String getImageType() {
        return imageType;
    }

    public void setImageType(String imageType) {
        this.imageType = imageType;
    }

    public Long getOsGBSize() {
        return osGBSize;
    }

    public void setOsGBSize(Long osGBSize) {
        this.osGBSize = osGBSize;
    }

    public String getOssBucketName() {
        return ossBucketName;
    }

    public void setOssBucketName(String ossBucketName) {
        this.ossBucketName = ossBucketName;
    }

    public String getOssObjectName() {
        return ossObjectName;
    }

    public void setOssObjectName(String ossObjectName) {
        this.ossObjectName = ossObjectName;
    }

    public String getRawSizeMd5Sum() {
        return rawSizeMd5Sum;
    }

    public void setRawSizeMd5Sum(String rawSizeMd5Sum) {
        this.rawSizeMd5Sum = rawSizeMd5Sum;
    }
}
