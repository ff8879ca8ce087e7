/*
 * Defines hooks that implementations use to take part in ECS image work. Creation gets a before
 * hook and an after hook, each given the image and a bucket name. Remote sync gets a hook at start
 * and one after completion, each given a data map and a Completion through which the
 * implementation reports when its step is done.
 */
package org.fenlario.header.aliyun.image;

import java.util.List;
import java.util.Map;

import org.fenlario.header.core.Completion;
import org.fenlario.header.datacenter.DataCenterInventory;
import org.fenlario.header.image.ImageInventory;

public interface EcsImageExtensionPoint {
    /**
     * 在创建ECS镜像前调用
     */
    void beforeCreateEcsImage(ImageInventory image, final String ossBucketName);

    /**
     * 在创建ECS镜像后调用
     */
    void afterCreateEcsImage(ImageInventory image, final String oosBucketName);

    /**
     * 同步远程image完成会调用这个方法
     */
    void afterSyncEcsImage(List<EcsImageInventory> inventories,
                           Map data,
                           Completion completion);

    /**
     * 同步远程image之前会调用这个方法
     */
    void syncEcsImage(DataCenterInventory dataCenter,
                      Map data,
                      Completion completion);
}
