/*
 * Client message holding the five inputs for creating a switch: vpcId, zoneId, cidr, name and
 * description. Each is a plain string that is stored and returned unchanged. Its ApiTimeout names
 * APICreateEcsVSwitchRemoteMsg.
 */
package org.fenlario.header.aliyun.network.vpc;

import org.fenlario.header.aliyun.AliyunClientMessage;
import org.fenlario.header.aliyun.ProcessAliyunMsg;
import org.fenlario.header.core.ApiTimeout;

@ApiTimeout(apiClasses = {APICreateEcsVSwitchRemoteMsg.class})
public class CreateEcsVSwitchMsg extends ProcessAliyunMsg implements AliyunClientMessage {
    private String vpcId;
    // The zone is an identifier string, passed through unchanged.
    private String zoneId;
    private String cidr;
    private String name;
    private String description;

    public String getVpcId() {
        return vpcId;
    }

    public String getZoneId() {
        return zoneId;
    }

    public String getCidr() {
        return cidr;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public void setVpcId(String vpcId) {
        this.vpcId = vpcId;
    }

    public void setZoneId(String zoneId) {
        this.zoneId = zoneId;
    }

    public void setCidr(String cidr) {
        this.cidr = cidr;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
