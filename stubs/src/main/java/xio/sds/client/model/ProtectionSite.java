// Stands in for the XSKY SDK (xio.sds.client), used by the start and the tests; not the vendor's code.
package xio.sds.client.model;

import java.util.Date;

/**
 * A backup target. The config comes back with its bucket only: the keys are not echoed.
 */
public class ProtectionSite {
    private final Long id;
    private final String name;
    private final String type;
    private final String address;
    private final ProtectionSiteConfig config;
    private final Date create;

    public ProtectionSite(Long id, String name, String type, String address, ProtectionSiteConfig config, Date create) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.address = address;
        this.config = config;
        this.create = create;
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getAddress() {
        return address;
    }

    public ProtectionSiteConfig getConfig() {
        return config;
    }

    public Date getCreate() {
        return create;
    }
}
