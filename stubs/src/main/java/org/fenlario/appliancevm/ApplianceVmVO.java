// Stand-in for the management server the plug-in runs in: an appliance virtual machine.
package org.fenlario.appliancevm;

import javax.persistence.Column;
import javax.persistence.Entity;

import org.fenlario.header.vo.ResourceVO;

@Entity
public class ApplianceVmVO extends ResourceVO {
    @Column
    private String name;
    @Column
    private String applianceVmType;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getApplianceVmType() {
        return applianceVmType;
    }

    public void setApplianceVmType(String applianceVmType) {
        this.applianceVmType = applianceVmType;
    }
}
