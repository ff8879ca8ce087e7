// Stands in for the XSKY SDK (xio.sds.client), used by the start and the tests; not the vendor's code.
package xio.sds.client.model;

import java.util.Date;

/**
 * A protection policy with the number of groups that use it.
 */
public class ProtectionPolicy {
    private final Long id;
    private final String name;
    private final Date create;
    private final Long protectionGroupNum;

    public ProtectionPolicy(Long id, String name, Date create, Long protectionGroupNum) {
        this.id = id;
        this.name = name;
        this.create = create;
        this.protectionGroupNum = protectionGroupNum;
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

    public Long getProtectionGroupNum() {
        return protectionGroupNum;
    }
}
