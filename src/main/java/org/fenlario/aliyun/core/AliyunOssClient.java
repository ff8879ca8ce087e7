package org.fenlario.aliyun.core;

import com.aliyun.oss.OSSClient;

import java.util.Map;

import org.fenlario.hybrid.core.HybridClient;

public class AliyunOssClient implements HybridClient {
    public OSSClient client;

    private String accessKey;
    private String keySecret;
    private String regionId;

    @Override
    public void initialClient(String regionId) {
        String endpoint = AliyunGlobalConfig.USER_DEFINE_API_ENDPOINT.value(String.class);
        client = new OSSClient(endpoint != null ? "http://" + endpoint : String.format("https://oss-%s.aliyuncs.com", regionId),
                accessKey, keySecret);
    }

    public OSSClient getClient() {
        return client;
    }

    @Override
    public void close() {
        // Needs initialClient to have run first, because client stays null until then.
        client.shutdown();
    }

    @Override
    public void setAccessKey(Map<String, String> keyMap) {
        this.accessKey = keyMap.get("aliyun.accessKey");
        this.keySecret = keyMap.get("aliyun.keySecret");
    }

    @Override
    public void setLocation(String location) {
        this.regionId = location;
    }
}
