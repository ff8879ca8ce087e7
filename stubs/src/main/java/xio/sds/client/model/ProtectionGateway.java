// Stands in for the XSKY SDK (xio.sds.client), used by the start and the tests; not the vendor's code.
package xio.sds.client.model;

import java.util.Date;

/**
 * A protection gateway and the host it runs on.
 */
public class ProtectionGateway {
    private final Long id;
    private final String name;
    private final String status;
    private final HostRecord host;
    private final Date create;

    public ProtectionGateway(Long id, String name, String status, HostRecord host, Date create) {
        this.id = id;
        this.name = name;
        this.status = status;
        this.host = host;
        this.create = create;
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getStatus() {
        return status;
    }

    public HostRecord getHost() {
        return host;
    }

    public Date getCreate() {
        return create;
    }
}
