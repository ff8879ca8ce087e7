// Stand-in for the management server the plug-in runs in: a virtual machine's network card.
package org.fenlario.header.vm;

import javax.persistence.Column;
import javax.persistence.Entity;

import org.fenlario.header.vo.ResourceVO;

@Entity
public class VmNicVO extends ResourceVO {
    @Column
    private String vmInstanceUuid;
    @Column
    private String l3NetworkUuid;
    @Column
    private String ip;
    @Column
    private String gateway;

    public String getVmInstanceUuid() {
        return vmInstanceUuid;
    }

    public void setVmInstanceUuid(String vmInstanceUuid) {
        this.vmInstanceUuid = vmInstanceUuid;
    }

    public String getL3NetworkUuid() {
        return l3NetworkUuid;
    }

    public void setL3NetworkUuid(String l3NetworkUuid) {
        this.l3NetworkUuid = l3NetworkUuid;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getGateway() {
        return gateway;
    }

    public void setGateway(String gateway) {
        this.gateway = gateway;
    }
}
