/*
 * Wraps an Aliyun SDK DefaultAcsClient that is built from a region and an access key pair.
 * setAccessKey must run before initialClient, because initialClient throws when the region or
 * either key is missing. initialClient then builds the profile and the client, and routes requests
 * to a configured user-defined endpoint when there is one.
 */
package org.fenlario.aliyun.core;

import com.aliyuncs.DefaultAcsClient;
import com.aliyuncs.profile.DefaultProfile;
import com.aliyuncs.profile.IClientProfile;

import java.util.Map;

import org.fenlario.core.Platform;
import org.fenlario.header.errorcode.OperationFailureException;
import org.fenlario.hybrid.core.HybridClient;

public class AliyunClient implements HybridClient {
    private IClientProfile profile;
    private DefaultAcsClient client;

    private String accessKey;
    private String keySecret;
    private String regionId;

    @Override
    public void initialClient(String regionId) {
        if (regionId == null || accessKey == null || keySecret == null) {
            throw new OperationFailureException(Platform.operr("regionId, accessKey and keySecret must be set"));
        }

        profile = DefaultProfile.getProfile(regionId, accessKey, keySecret);
        this.regionId = regionId;
        client = new DefaultAcsClient(profile);
        // A user-defined endpoint takes every request of the client, whatever its product and region.
        String endpoint = AliyunGlobalConfig.USER_DEFINE_API_ENDPOINT.value(String.class);
        if (endpoint != null) {
            client.setEndpointResolver(request -> endpoint);
        }
    }

    @Override
    public void close() {

    }

    @Override
    public void setAccessKey(Map<String, String> keyMap) {
        // A missing map entry leaves the field null, which later makes initialClient throw.
        this.accessKey = keyMap.get("aliyun.accessKey");
        this.keySecret = keyMap.get("aliyun.keySecret");
    }

    @Override
    public void setLocation(String location) {
        // Only records the region. The client is not rebuilt, and initialClient builds from its
        // own argument, so a new region takes effect only through another initialClient call.
        this.regionId = location;
    }

    public String getRegionId() {
        return regionId;
    }

    public DefaultAcsClient getClient() {
        return client;
    }
}
