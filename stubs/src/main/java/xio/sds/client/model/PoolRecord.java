// Stands in for the XSKY SDK (xio.sds.client), used by the start and the tests; not the vendor's code.
package xio.sds.client.model;

/**
 * A storage pool of the cluster.
 */
public class PoolRecord {
    private final Long id;
    private final String name;

    public PoolRecord(Long id, String name) {
        this.id = id;
        this.name = name;
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
