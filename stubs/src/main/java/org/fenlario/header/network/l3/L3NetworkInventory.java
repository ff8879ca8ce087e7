// Stand-in for the management server the plug-in runs in: an L3 network as the API shows it.
package org.fenlario.header.network.l3;

import java.io.Serializable;

public class L3NetworkInventory implements Serializable {
    private String uuid;
    private String name;

    public String getUuid() {
        return uuid;
    }

    public String getName() {
        return name;
    }
}
