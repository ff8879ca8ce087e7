// Stand-in for the management server the plug-in runs in: the URL that serves an exported image, and its MD5.
package org.fenlario.storage.backup.imagestore;

import org.fenlario.header.message.MessageReply;

public class ExportImageFromImageStoreBackupStorageReply extends MessageReply {
    private String imageUrl;
    private String md5sum;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getMd5sum() {
        return md5sum;
    }

    public void setMd5sum(String md5sum) {
        this.md5sum = md5sum;
    }
}
