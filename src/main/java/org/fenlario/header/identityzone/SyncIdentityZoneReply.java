/*
 * Reply carrying one IdentityZoneProperty per zone.
 */
package org.fenlario.header.identityzone;

import java.util.ArrayList;
import java.util.List;

import org.fenlario.header.aliyun.ProcessAliyunReply;

public class SyncIdentityZoneReply extends ProcessAliyunReply {
    /**
     * Starts as an empty list and has no setter, so the list is filled in place.
     */
    private List<IdentityZoneProperty> propertyList = new ArrayList<>();

    public List<IdentityZoneProperty> getPropertyList() {
        return propertyList;
    }
}
