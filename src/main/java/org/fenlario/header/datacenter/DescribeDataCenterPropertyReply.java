/*
 * Reply carrying a region name. The field stays null unless it is set.
 */
package org.fenlario.header.datacenter;

import org.fenlario.header.aliyun.ProcessAliyunReply;

public class DescribeDataCenterPropertyReply extends ProcessAliyunReply {
    String regionName;
    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }
}
