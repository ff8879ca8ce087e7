/*
 * Reply listing EcsInstanceProperty entries, starting from an empty list.
 */
package org.fenlario.header.aliyun.ecs;

import java.util.ArrayList;
import java.util.List;

import org.fenlario.header.aliyun.ProcessAliyunReply;

public class SyncEcsInstanceReply extends ProcessAliyunReply {
    List<EcsInstanceProperty> instances = new ArrayList<>();

    public List<EcsInstanceProperty> getInstances() {
        return instances;
    }

    /**
     * Appends instead of replacing, so two calls accumulate both batches, and a null argument
     * makes addAll throw NullPointerException.
     */
    public void setInstances(List<EcsInstanceProperty> instances) {
        this.instances.addAll(instances);
    }
}
