/*
 * Internal request that expects a reply and carries a data center UUID and a VPC id. It mirrors
 * APISyncEcsVpcFromRemoteMsg, with vpcId in place of ecsVpcId.
 */
package org.fenlario.header.aliyun.network.vpc;

import org.fenlario.hybrid.core.HybridNeedReplyMessage;

public class SyncEcsVpcInnerMsg extends HybridNeedReplyMessage {

    private String dataCenterUuid;

    private String vpcId;

    public String getDataCenterUuid() {
        return dataCenterUuid;
    }

    public void setDataCenterUuid(String dataCenterUuid) {
        this.dataCenterUuid = dataCenterUuid;
    }

    public String getVpcId() {
        return vpcId;
    }

    public void setVpcId(String vpcId) {
        this.vpcId = vpcId;
    }
}
