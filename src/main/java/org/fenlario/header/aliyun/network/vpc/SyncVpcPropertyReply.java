/*
 * Reply listing remote VPCs as EcsVpcProperty entries, plus the id of a default VPC.
 */
package org.fenlario.header.aliyun.network.vpc;

import java.util.ArrayList;
import java.util.List;

import org.fenlario.header.aliyun.ProcessAliyunReply;

public class SyncVpcPropertyReply extends ProcessAliyunReply {
    /**
     * Starts empty, so getVpcs is non-null until setVpcs replaces it.
     */
    private List<EcsVpcProperty> vpcs = new ArrayList<>();
    /**
     * Stays null unless the handler sets it.
     */
    private String defaultVpcId;

    public List<EcsVpcProperty> getVpcs() {
        return vpcs;
    }

    public void setVpcs(List<EcsVpcProperty> vpcs) {
        this.vpcs = vpcs;
    }

    public String getDefaultVpcId() {
        return defaultVpcId;
    }

    public void setDefaultVpcId(String defaultVpcId) {
        this.defaultVpcId = defaultVpcId;
    }
}
