/*
 * Reply to an OSS file upload, carrying back the MD5 seen on the OSS side, the stored file name
 * and an upload id. Each field stays null unless the handler sets it.
 */
package org.fenlario.header.aliyun.oss;

import org.fenlario.header.aliyun.ProcessAliyunReply;

public class UploadOssFileReply extends ProcessAliyunReply {
    private String ossMd5Sum;
    private String ossFileName;
    /**
     * Same name and type as the uploadId field in OssUploadPartsInventory.
     */
    private String uploadId;

    public String getOssMd5Sum() {
        return ossMd5Sum;
    }

    public void setOssMd5Sum(String ossMd5Sum) {
        this.ossMd5Sum = ossMd5Sum;
    }

    public String getOssFileName() {
        return ossFileName;
    }

    public void setOssFileName(String ossFileName) {
        this.ossFileName = ossFileName;
    }

    public String getUploadId() {
        return uploadId;
    }

    public void setUploadId(String uploadId) {
        this.uploadId = uploadId;
    }
}
