package org.fenlario.aliyun.core;

import org.fenlario.hybrid.core.HybridClient;

/**
 * @description: this interface is used for creating HybridClient with the given args
 */
public interface HybridClientFactory {
    /**
     * Key that identifies this factory's product, such as "OSS" or "ALIYUN".
     */
    String getProductionType();
    HybridClient getHybridClient(HybridClientSpec spec);

}
