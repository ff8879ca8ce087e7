// Stand-in for the management server the plug-in runs in: an address range of an L3 network.
package org.fenlario.header.network.l3;

import javax.persistence.Column;
import javax.persistence.Entity;

import org.fenlario.header.vo.ResourceVO;

@Entity
public class IpRangeVO extends ResourceVO {
    @Column
    private String l3NetworkUuid;
    @Column
    private String networkCidr;

    public String getL3NetworkUuid() {
        return l3NetworkUuid;
    }

    public void setL3NetworkUuid(String l3NetworkUuid) {
        this.l3NetworkUuid = l3NetworkUuid;
    }

    public String getNetworkCidr() {
        return networkCidr;
    }

    public void setNetworkCidr(String networkCidr) {
        this.networkCidr = networkCidr;
    }
}
