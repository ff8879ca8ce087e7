// Stands in for the XSKY SDK (xio.sds.client), used by the start and the tests; not the vendor's code.
package xio.sds.client.model;

import java.util.List;

/**
 * Answer of a host listing.
 */
public class HostsResp {
    private final List<HostRecord> hosts;

    public HostsResp(List<HostRecord> hosts) {
        this.hosts = hosts;
    }

    public List<HostRecord> getHosts() {
        return hosts;
    }
}
