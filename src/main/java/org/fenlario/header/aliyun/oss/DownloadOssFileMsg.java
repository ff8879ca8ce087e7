/*
 * Message marked as an OssClientMessage that names a bucket, a file and a path, all plain strings
 * passed on without checks.
 */
package org.fenlario.header.aliyun.oss;

import org.fenlario.header.aliyun.OssClientMessage;
import org.fenlario.header.aliyun.ProcessAliyunMsg;

public class DownloadOssFileMsg extends ProcessAliyunMsg implements OssClientMessage {
    private String bucket;
    private String file;
    private String path;

    public String getBucket() {
        return bucket;
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
