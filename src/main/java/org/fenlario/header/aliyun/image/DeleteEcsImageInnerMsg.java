/*
 * Internal request, expecting a reply, to delete the ECS image with a given remote image id in a
 * given region.
 */
package org.fenlario.header.aliyun.image;

import org.fenlario.hybrid.core.HybridNeedReplyMessage;

/**
 * Sent to the "ecs.image" service, whose handler does not take it.
 */
public class DeleteEcsImageInnerMsg extends HybridNeedReplyMessage {
    private String imageId;
    private String regionId;

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }
}
