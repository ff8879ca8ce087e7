/*
 * Factory reporting HybridType.aliyun. getHybridNetwork builds a new AliyunNetworkServiceBase on
 * every call, so callers never share an instance.
 */
package org.fenlario.aliyun.network;

import org.fenlario.header.hybrid.network.HybridNetwork;
import org.fenlario.header.hybrid.network.HybridNetworkFactory;
import org.fenlario.hybrid.core.HybridType;

public class AliyunNetworkServiceFactory implements HybridNetworkFactory {
    static final HybridType type = HybridType.aliyun;

    public HybridType getType() {
        return type;
    }

    public HybridNetwork getHybridNetwork() {
        return new AliyunNetworkServiceBase();
    }
}
