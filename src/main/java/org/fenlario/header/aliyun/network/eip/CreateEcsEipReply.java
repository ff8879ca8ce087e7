/*
 * Reply type extending ProcessAliyunReply that carries two strings, allocationId and eipAddress;
 * nothing here ties one to the other, and either stays null if never set.
 */
package org.fenlario.header.aliyun.network.eip;

import org.fenlario.header.aliyun.ProcessAliyunReply;

public class CreateEcsEipReply extends ProcessAliyunReply {
    private String allocationId;
    private String eipAddress;

    public String getAllocationId() {
        return allocationId;
    }

    public void setAllocationId(String allocationId) {
        this.allocationId = allocationId;
    }

    public String getEipAddress() {
        return eipAddress;
    }

    public void setEipAddress(String eipAddress) {
        this.eipAddress = eipAddress;
    }
}
