/*
 * Reply to APIDownloadBackupFileFromPublicCloudMsg. Its one field is set only through setLocal and
 * is the single field fieldsTo exposes. __example__ leaves it null, so a sample reply shows no
 * path.
 */
package org.fenlario.header.hybrid.backup;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

/**
 * local is the path the file was downloaded to on this host.
 */
@RestResponse(fieldsTo = {"local"})
public class APIDownloadBackupFileFromPublicCloudEvent extends APIEvent {
    private String local;

    public APIDownloadBackupFileFromPublicCloudEvent() {
        super(null);
    }

    public APIDownloadBackupFileFromPublicCloudEvent(String apiId) {
        super(apiId);
    }

    public void setLocal(String local) {
        this.local = local;
    }

    public static APIDownloadBackupFileFromPublicCloudEvent __example__() {
        return new APIDownloadBackupFileFromPublicCloudEvent();
    }
}
