/*
 * Returns the remote image list. images starts as an empty list rather than null, and callers add
 * entries straight to the list returned by getImages.
 */
package org.fenlario.header.aliyun.image;

import java.util.ArrayList;
import java.util.List;

import org.fenlario.header.aliyun.ProcessAliyunReply;

public class SyncEcsImageFromRemoteReply extends ProcessAliyunReply {
    private List<EcsImageProperty> images = new ArrayList<>();

    public List<EcsImageProperty> getImages() {
        return images;
    }
}
