// Stands in for the XSKY SDK (xio.sds.client), used by the start and the tests; not the vendor's code.
package xio.sds.client.model;

/**
 * The site to create.
 */
public class ProtectionSiteCreateReqSite {
    private String name;
    private String type;
    private String protectionType;
    private String address;
    private ProtectionSiteConfig config;

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setProtectionType(String protectionType) {
        this.protectionType = protectionType;
    }

    public String getProtectionType() {
        return protectionType;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    public void setConfig(ProtectionSiteConfig config) {
        this.config = config;
    }

    public ProtectionSiteConfig getConfig() {
        return config;
    }
}
