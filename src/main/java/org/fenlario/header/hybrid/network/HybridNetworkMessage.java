/*
 * Implemented by the EIP requests, each returning its aliyun-only type field.
 */
package org.fenlario.header.hybrid.network;

public interface HybridNetworkMessage {
    /**
     * HybridNetworkManagerImpl routes the message to the factory of this type.
     */
    String getType();
}
