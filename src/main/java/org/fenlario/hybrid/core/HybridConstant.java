package org.fenlario.hybrid.core;

public interface HybridConstant {
    /**
     * Picks the client that HybridClientFactory builds, so each new value needs a branch there.
     */
    enum clientType{
        ALIYUN_ECS,
        ALIYUN_OSS

    }

    String API_MESSAGE = "api.message";
    /**
     * The service id of AliyunDiskManagerImpl, which handles the disk requests.
     */
    String ALIYUN_STORAGE_SERVICE_NAME = "aliyun.storage.disk";
}
