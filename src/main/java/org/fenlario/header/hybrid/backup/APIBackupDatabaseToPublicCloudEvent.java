/*
 * Reply to APIBackupDatabaseToPublicCloudMsg reporting where a database backup went. The three
 * fields have setters only and are listed in fieldsTo, so local, remote and regionId are the
 * values the REST response is declared to return.
 */
package org.fenlario.header.hybrid.backup;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

/**
 * local is the path of the dump on this host, remote the bucket it was uploaded to.
 */
@RestResponse(fieldsTo = {"local", "remote", "regionId"})
public class APIBackupDatabaseToPublicCloudEvent extends APIEvent {
    private String local;
    private String remote;
    private String regionId;

    public APIBackupDatabaseToPublicCloudEvent() {
        super(null);
    }

    public APIBackupDatabaseToPublicCloudEvent(String apiId) {
        super(apiId);
    }

    public void setLocal(String local) {
        this.local = local;
    }

    public void setRemote(String remote) {
        this.remote = remote;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    // Sample reply with only regionId set; local and remote stay null.
    public static APIBackupDatabaseToPublicCloudEvent __example__() {
        APIBackupDatabaseToPublicCloudEvent event = new APIBackupDatabaseToPublicCloudEvent();
        event.setRegionId("cn-hangzhou");
        return event;
    }
}
