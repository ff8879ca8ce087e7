/*
 * Shared string constants; as interface fields they are implicitly public static final.
 */
package org.fenlario.hybrid.core;

import org.fenlario.header.aliyun.image.EcsImageConstant;

public interface SdkConstant {
    /**
     * The key under which a flow keeps its SdkTaskChainStain in the flow data.
     */
    String ALIYUN_TASK_CHAIN_STAIN = "aliyun.task.chain.stain";
    /**
     * An alias that always equals EcsImageConstant.SERVICE_ID.
     */
    String ALIYUN_ECS_IMAGE_SERVICE_ID = EcsImageConstant.SERVICE_ID;
}
