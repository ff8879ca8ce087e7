/*
 * Client message holding the inputs for creating a VPC: cidrBlock, name, description and
 * dataCenterUuid. All are plain strings, stored as given. Its ApiTimeout names
 * APICreateEcsVpcRemoteMsg.
 */
package org.fenlario.header.aliyun.network.vpc;

import org.fenlario.header.aliyun.AliyunClientMessage;
import org.fenlario.header.aliyun.ProcessAliyunMsg;
import org.fenlario.header.core.ApiTimeout;

@ApiTimeout(apiClasses = {APICreateEcsVpcRemoteMsg.class})
public class CreateEcsVpcMsg extends ProcessAliyunMsg implements AliyunClientMessage {
    private String cidrBlock;
    private String name;
    private String description;
    // dataCenterUuid can be set but has no getter in this class.
    private String dataCenterUuid;

    public String getCidrBlock() {
        return cidrBlock;
    }

    public void setCidrBlock(String cidrBlock) {
        this.cidrBlock = cidrBlock;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDataCenterUuid(String dataCenterUuid) {
        this.dataCenterUuid = dataCenterUuid;
    }
}
