// Stand-in for the management server the plug-in runs in: a virtual router appliance.
package org.fenlario.network.service.virtualrouter;

import javax.persistence.Column;
import javax.persistence.Entity;

import org.fenlario.header.vo.ResourceVO;

@Entity
public class VirtualRouterVmVO extends ResourceVO {
    @Column
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
