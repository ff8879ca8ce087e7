/*
 * Empty reply to APIDeleteBackupFileInPublicMsg, which names it as responseClass. The constructors
 * only hand an apiId, or null, to APIEvent.
 */
package org.fenlario.header.hybrid.backup;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse
public class APIDeleteBackupDatabaseInPublicEvent extends APIEvent {
    public APIDeleteBackupDatabaseInPublicEvent() {
        super(null);
    }

    public APIDeleteBackupDatabaseInPublicEvent(String apiId) {
        super(apiId);
    }

    public static APIDeleteBackupDatabaseInPublicEvent __example__() {
        return new APIDeleteBackupDatabaseInPublicEvent();
    }
}
