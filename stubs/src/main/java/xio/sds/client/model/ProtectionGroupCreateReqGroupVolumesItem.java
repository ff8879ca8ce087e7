// Stands in for the XSKY SDK (xio.sds.client), used by the start and the tests; not the vendor's code.
package xio.sds.client.model;

/**
 * A block volume put in a new group, by id.
 */
public class ProtectionGroupCreateReqGroupVolumesItem {
    private Long id;

    public ProtectionGroupCreateReqGroupVolumesItem id(Long id) {
        this.id = id;
        return this;
    }

    public Long getId() {
        return id;
    }
}
