/*
 * Reply holding the protection volume inventories. The list starts empty, so a reply with no
 * volumes carries an empty list rather than null, unless setVolumes(null) is called.
 */
package org.fenlario.storage.primary.xsky;

import java.util.ArrayList;
import java.util.List;

import org.fenlario.header.message.APIReply;

public class APIGetProtectionVolumesReply extends APIReply {

    private List<ProtectionVolumeInventory> volumes = new ArrayList<>();

    public List<ProtectionVolumeInventory> getVolumes() {
        return volumes;
    }

    public void setVolumes(List<ProtectionVolumeInventory> volumes) {
        this.volumes = volumes;
    }

    public static APIGetProtectionVolumesReply __example__() {
        APIGetProtectionVolumesReply msg = new APIGetProtectionVolumesReply();

        return msg;
    }

    /**
     * Delegates to __example__ and returns the same kind of empty reply typed as APIReply.
     */
    public static APIReply __example___2() {
        return __example__();
    }
}
