/*
 * Reply for creating an ECS VPC. It carries the new VPC id and the id of its virtual router on top
 * of the ProcessAliyunReply base.
 */
package org.fenlario.header.aliyun.network.vpc;

import org.fenlario.header.aliyun.ProcessAliyunReply;

public class CreateEcsVpcReply extends ProcessAliyunReply {
    private String vpcId;
    private String vrouterId;
    private String requestId;

    public String getVpcId() {
        return vpcId;
    }

    public void setVpcId(String vpcId) {
        this.vpcId = vpcId;
    }

    public String getVrouterId() {
        return vrouterId;
    }

    public void setVrouterId(String vrouterId) {
        this.vrouterId = vrouterId;
    }

    public String getRequestId() {
        return requestId;
    }
}
