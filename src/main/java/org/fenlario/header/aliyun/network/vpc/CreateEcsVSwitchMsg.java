package org.fenlario.header.aliyun.network.vpc;

import org.fenlario.header.aliyun.AliyunClientMessage;
import org.fenlario.header.aliyun.ProcessAliyunMsg;

public class CreateEcsVSwitchMsg extends ProcessAliyunMsg implements AliyunClientMessage {
    private String vpcId;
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
}
