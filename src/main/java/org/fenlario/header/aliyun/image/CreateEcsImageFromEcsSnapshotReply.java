/*
 * Message reply carrying the id of the image created from an ECS snapshot, kept in the field
 * ImageId.
 */
package org.fenlario.header.aliyun.image;

import org.fenlario.header.message.MessageReply;

public class CreateEcsImageFromEcsSnapshotReply extends MessageReply {
    private String ImageId;

    public String getImageId() {
        return ImageId;
    }

    public void setImageId(String imageId) {
        ImageId = imageId;
    }
}
