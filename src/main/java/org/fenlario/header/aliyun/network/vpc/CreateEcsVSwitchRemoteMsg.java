package org.fenlario.header.aliyun.network.vpc;

import org.fenlario.header.aliyun.AliyunClientMessage;
import org.fenlario.header.aliyun.ProcessAliyunMsg;
import org.fenlario.header.core.ApiTimeout;

@ApiTimeout(apiClasses = {APICreateEcsVSwitchRemoteMsg.class})
public class CreateEcsVSwitchRemoteMsg extends ProcessAliyunMsg implements AliyunClientMessage {
    private String vpcUuid;
    private String zoneUuid;
    private String cidrBlock;
    private String vSwitchName;
    private String description;

    public void setVpcUuid(String vpcUuid) {
        this.vpcUuid = vpcUuid;
    }

    public void setZoneUuid(String zoneUuid) {
        this.zoneUuid = zoneUuid;
    }

    public void setCidrBlock(String cidrBlock) {
        this.cidrBlock = cidrBlock;
    }

    public void setvSwitchName(String vSwitchName) {
        this.vSwitchName = vSwitchName;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
