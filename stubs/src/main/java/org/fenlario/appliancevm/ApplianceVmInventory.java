// Stand-in for the management server the plug-in runs in: an appliance VM as the API shows it.
package org.fenlario.appliancevm;

import java.io.Serializable;

public class ApplianceVmInventory implements Serializable {
    private String uuid;
    private String name;
    private String applianceVmType;

    public String getUuid() {
        return uuid;
    }

    public String getName() {
        return name;
    }

    public String getApplianceVmType() {
        return applianceVmType;
    }
}
