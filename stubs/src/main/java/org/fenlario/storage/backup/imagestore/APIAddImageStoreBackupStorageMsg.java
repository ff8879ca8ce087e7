// Stand-in for the management server the plug-in runs in: the add call of an image-store backup storage, which keeps
// its images' files in the folder its URL names.
package org.fenlario.storage.backup.imagestore;

import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;

public class APIAddImageStoreBackupStorageMsg extends APIMessage {
    @APIParam(maxLength = 255)
    private String name;
    @APIParam(emptyString = false)
    private String url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
