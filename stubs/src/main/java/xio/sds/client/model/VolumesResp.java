// Stands in for the XSKY SDK (xio.sds.client), used by the start and the tests; not the vendor's code.
package xio.sds.client.model;

import java.util.List;

/**
 * Answer of a block volume listing.
 */
public class VolumesResp {
    private final List<VolumeRecord> blockVolumes;

    public VolumesResp(List<VolumeRecord> blockVolumes) {
        this.blockVolumes = blockVolumes;
    }

    public List<VolumeRecord> getBlockVolumes() {
        return blockVolumes;
    }
}
