/*
 * Per-zone values carried in SyncIdentityZoneReply. The instance-type list starts empty and is
 * filled through its getter, while the other two lists stay null until their setters are called.
 */
package org.fenlario.header.identityzone;

import java.util.ArrayList;
import java.util.List;

public class IdentityZoneProperty {
    private String zoneId;
    private String localName;
    private List<String> availableDiskCategories;
    private List<String> availableResourceCreation;
    /**
     * No setter exists, so callers add entries to the list the getter returns.
     */
    private List<String> availableInstanceTypes = new ArrayList<>();

    public void setZoneId(String zoneId) {
        this.zoneId = zoneId;
    }

    public void setLocalName(String localName) {
        this.localName = localName;
    }

    public void setAvailableDiskCategories(List<String> availableDiskCategories) {
        this.availableDiskCategories = availableDiskCategories;
    }

    public void setAvailableResourceCreation(List<String> availableResourceCreation) {
        this.availableResourceCreation = availableResourceCreation;
    }

    public List<String> getAvailableInstanceTypes() {
        return availableInstanceTypes;
    }
}
