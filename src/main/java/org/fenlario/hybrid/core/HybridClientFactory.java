/*
 * Maps a HybridConstant.clientType to a new client on every call: ALIYUN_ECS gives an AliyunClient
 * and ALIYUN_OSS gives an AliyunOssClient.
 */
package org.fenlario.hybrid.core;

import org.fenlario.aliyun.core.AliyunClient;
import org.fenlario.aliyun.core.AliyunOssClient;

public class HybridClientFactory {
    static public HybridClient getHybridClient(HybridConstant.clientType clientType){
        if(clientType.equals(HybridConstant.clientType.ALIYUN_ECS)){
            return new AliyunClient();
        }else if(clientType.equals(HybridConstant.clientType.ALIYUN_OSS)){
            return new AliyunOssClient();
        }else {
            // Reached only by a constant other than these two; a null clientType throws
            // NullPointerException at the first equals call instead.
            return null;
        }
    }
}
