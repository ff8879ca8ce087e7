/*
 * Reports a sync as lists of EcsImageInventory grouped under string keys. Readers look each list
 * up by key and get null when that key is absent or when images was never set.
 */
package org.fenlario.header.aliyun.image;

import java.util.List;
import java.util.Map;

import org.fenlario.header.message.MessageReply;

public class SyncEcsImageInnerReply extends MessageReply {
    /**
     * "all" holds every synced image, "del" the local ones gone remotely.
     */
    private Map<String, List<EcsImageInventory>> images;

    public Map<String, List<EcsImageInventory>> getImages() {
        return images;
    }

    public void setImages(Map<String, List<EcsImageInventory>> images) {
        this.images = images;
    }
}
