/*
 * Holds a data center uuid, region id and session, all set once in the constructor. The class has
 * no setters, so those references cannot be replaced afterwards.
 */
package org.fenlario.hybrid.core;

import org.fenlario.header.identity.SessionInventory;

/**
 * What a passthrough task chain leaves in the flow data for the later flows: the data center, its
 * region and the caller's session.
 */
public class SdkTaskChainStain {
    private String dataCenterUuid;
    private String regionId;
    private SessionInventory session;

    public SdkTaskChainStain(String dataCenterUuid, String regionId, SessionInventory session) {
        this.dataCenterUuid = dataCenterUuid;
        this.regionId = regionId;
        this.session = session;
    }

    public String getDataCenterUuid() {
        return dataCenterUuid;
    }

    public String getRegionId() {
        return regionId;
    }

    public SessionInventory getSession() {
        return session;
    }
}
