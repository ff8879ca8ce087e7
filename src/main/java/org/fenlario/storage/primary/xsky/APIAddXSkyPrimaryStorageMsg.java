/*
 * REST POST request to add XSky primary storage. It inherits every field and check from the Ceph
 * add message and differs only in the type it reports.
 */
package org.fenlario.storage.primary.xsky;

import org.springframework.http.HttpMethod;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.header.storage.primary.APIAddPrimaryStorageEvent;
import org.fenlario.storage.ceph.primary.APIAddCephPrimaryStorageMsg;

/**
 * Adds an XSky primary storage: the management server's primary-storage service creates it with a
 * mon record per mon URL; every mon serves the XSky REST API.
 */
@RestRequest(
        path = "/primary-storage/xsky",
        responseClass = APIAddPrimaryStorageEvent.class,
        method = HttpMethod.POST
)
public class APIAddXSkyPrimaryStorageMsg extends APIAddCephPrimaryStorageMsg {
    /**
     * The reported type is the only thing that sets this request apart from a Ceph add.
     */
    @Override
    public String getType() {
        return XSkyConstants.XSKY_PRIMARY_STORAGE_TYPE;
    }
}
