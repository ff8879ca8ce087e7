/*
 * A request message that pairs a primary storage reference, a name and an access token with five
 * primitive long parameters, whose names relate a site and a gateway to backup timing and
 * retention. Every field is a plain @APIParam-annotated value with a getter and setter, and
 * nothing here converts or cross-checks the values. getAccessToken overrides a supertype method so
 * that interface-level handling can read the token.
 */
package org.fenlario.storage.primary.xsky;

import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.storage.primary.PrimaryStorageMessage;
import org.fenlario.header.storage.primary.PrimaryStorageVO;

public class APICreateProtectionPolicyMsg extends APIMessage implements XSkyMessage, PrimaryStorageMessage {
    @APIParam(resourceType = PrimaryStorageVO.class)
    private String primaryStorageUuid;
    @APIParam(nonempty = true, maxLength = 2048)
    private String name;
    @APIParam(nonempty = true, maxLength = 64)
    private String accessToken;
    @APIParam
    private long siteId;
    @APIParam
    private long gatewayId;
    /**
     * Stored and returned unchanged: this class neither converts units nor requires the value to
     * be positive.
     */
    @APIParam
    private long backupIntervalInHour;
    @APIParam
    private long backupRetainedDays;
    @APIParam
    private long fullBackupIntervalTimes;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Overrides a supertype declaration, so callers that see only the interface still get this
     * token.
     */
    @Override
    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getPrimaryStorageUuid() {
        return primaryStorageUuid;
    }

    public void setPrimaryStorageUuid(String primaryStorageUuid) {
        this.primaryStorageUuid = primaryStorageUuid;
    }

    public long getSiteId() {
        return siteId;
    }

    public void setSiteId(long siteId) {
        this.siteId = siteId;
    }

    public long getGatewayId() {
        return gatewayId;
    }

    public void setGatewayId(long gatewayId) {
        this.gatewayId = gatewayId;
    }

    public long getBackupIntervalInHour() {
        return backupIntervalInHour;
    }

    public void setBackupIntervalInHour(long backupIntervalInHour) {
        this.backupIntervalInHour = backupIntervalInHour;
    }

    public long getBackupRetainedDays() {
        return backupRetainedDays;
    }

    public void setBackupRetainedDays(long backupRetainedDays) {
        this.backupRetainedDays = backupRetainedDays;
    }

    public long getFullBackupIntervalTimes() {
        return fullBackupIntervalTimes;
    }

    public void setFullBackupIntervalTimes(long fullBackupIntervalTimes) {
        this.fullBackupIntervalTimes = fullBackupIntervalTimes;
    }

    /**
     * Returns a bare instance: name, token and primaryStorageUuid are null and all five long
     * values are 0.
     */
    public static APICreateProtectionPolicyMsg __example__() {
        APICreateProtectionPolicyMsg msg = new APICreateProtectionPolicyMsg();
        return msg;
    }
}
