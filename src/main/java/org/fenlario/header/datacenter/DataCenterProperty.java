/*
 * Pairs a region id with its name, the same two values that DataCenterVO stores as regionId and
 * regionName.
 */
package org.fenlario.header.datacenter;

public class DataCenterProperty {
    private String regionId;
    private String regionName;

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }
}
