// Stands in for the XSKY SDK (xio.sds.client), used by the start and the tests; not the vendor's code.
package xio.sds.client.model;

import java.util.List;

/**
 * Answer of a pool listing.
 */
public class PoolsResp {
    private final List<PoolRecord> pools;

    public PoolsResp(List<PoolRecord> pools) {
        this.pools = pools;
    }

    public List<PoolRecord> getPools() {
        return pools;
    }
}
