/*
 * Internal message naming a border router, a VPC and a vmcUuid whose connection is to be deleted.
 * It extends ProcessAliyunMsg and is marked as an AliyunClientMessage.
 */
package org.fenlario.header.aliyun.network.connection;

import org.fenlario.header.aliyun.AliyunClientMessage;
import org.fenlario.header.aliyun.ProcessAliyunMsg;

public class DeleteConnectionBetweenVBRAndVpcMsg extends ProcessAliyunMsg implements AliyunClientMessage {
    private String vbrUuid;
    private String vpcUuid;
    /**
     * Travels with the other two uuids; nothing in this class checks that any of the three is set.
     */
    private String vmcUuid;

    public String getVbrUuid() {
        return vbrUuid;
    }

    public void setVbrUuid(String vbrUuid) {
        this.vbrUuid = vbrUuid;
    }

    public String getVpcUuid() {
        return vpcUuid;
    }

    public void setVpcUuid(String vpcUuid) {
        this.vpcUuid = vpcUuid;
    }

    public String getVmcUuid() {
        return vmcUuid;
    }

    public void setVmcUuid(String vmcUuid) {
        this.vmcUuid = vmcUuid;
    }
}
