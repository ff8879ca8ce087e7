// Stands in for the XSKY SDK (xio.sds.client), used by the start and the tests; not the vendor's code.
package xio.sds.client.model;

import java.util.Date;

/**
 * A protection group with the number of block volumes in it.
 */
public class ProtectionGroup {
    private final Long id;
    private final String name;
    private final Date create;
    private final Boolean enabled;
    private final Long blockVolumeNum;

    public ProtectionGroup(Long id, String name, Date create, Boolean enabled, Long blockVolumeNum) {
        this.id = id;
        this.name = name;
        this.create = create;
        this.enabled = enabled;
        this.blockVolumeNum = blockVolumeNum;
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Date getCreate() {
        return create;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public Long getBlockVolumeNum() {
        return blockVolumeNum;
    }
}
