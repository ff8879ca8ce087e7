/*
 * Reply carrying the OssBucketProperty entries found for a GetOssBucketNameMsg.
 */
package org.fenlario.header.aliyun.oss;

import java.util.ArrayList;
import java.util.List;

import org.fenlario.header.aliyun.ProcessAliyunReply;

public class GetOssBucketNameReply extends ProcessAliyunReply {
    private List<OssBucketProperty> bucketNames = new ArrayList<>();

    public List<OssBucketProperty> getBucketNames() {
        return bucketNames;
    }

    /**
     * Appends to the existing list instead of replacing it; a null argument throws
     * NullPointerException.
     */
    public void setBucketNames(List<OssBucketProperty> bucketNames) {
        this.bucketNames.addAll(bucketNames);
    }
}
