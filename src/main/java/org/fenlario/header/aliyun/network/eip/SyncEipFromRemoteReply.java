/*
 * Reply that carries AliyunEipProperty entries. The list starts empty, so callers can iterate
 * without a null check unless a setter replaces it with null.
 */
package org.fenlario.header.aliyun.network.eip;

import java.util.ArrayList;
import java.util.List;

import org.fenlario.header.aliyun.ProcessAliyunReply;

public class SyncEipFromRemoteReply extends ProcessAliyunReply {
    List<AliyunEipProperty> properties = new ArrayList<>();

    public List<AliyunEipProperty> getProperties() {
        return properties;
    }

    public void setProperties(List<AliyunEipProperty> properties) {
        this.properties = properties;
    }
}
