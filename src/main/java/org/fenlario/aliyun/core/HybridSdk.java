package org.fenlario.aliyun.core;

/**
 * @description: HybridSdk provides the query method for hybridClientFactory by production type
 */
public interface HybridSdk {

    /**
     * Returns the factory whose product type matches the given productType.
     */
    HybridClientFactory getHybridClientFactory(String productType);
}
