/*
 * Plain bean for one protection site: its id, name, platform type, access URL, bucket and creation
 * time. Each setter keeps its value as given and each getter returns it unchanged. Nothing is
 * parsed or checked, so a null or malformed URL or bucket stays as it is.
 */
package org.fenlario.storage.primary.xsky;

import java.util.Date;

/**
 * A protection site of an XSky storage, as the XSky API lists it.
 */
public class ProtectionSiteInventory {
    private long id;
    private String name;
    /**
     * Kept as a free string; no set of allowed values is enforced here.
     */
    private String platformType;
    private String accessUrl;
    private String bucket;
    private Date created;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPlatformType() {
        return platformType;
    }

    public void setPlatformType(String platformType) {
        this.platformType = platformType;
    }

    public String getAccessUrl() {
        return accessUrl;
    }

    public void setAccessUrl(String accessUrl) {
        this.accessUrl = accessUrl;
    }

    public String getBucket() {
        return bucket;
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    public Date getCreated() {
        return created;
    }

    public void setCreated(Date created) {
        this.created = created;
    }
}
