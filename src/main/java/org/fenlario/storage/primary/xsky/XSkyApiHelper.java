/*
 * Builds an ApiClient aimed at serverUrl that sends the access token in the Xms-Auth-Token header
 * of every request.
 */
package org.fenlario.storage.primary.xsky;

import xio.sds.client.ApiClient;

public class XSkyApiHelper {
    static final String XMS_HEADER_AUTH_TOKEN = "Xms-Auth-Token";

    static ApiClient createApiClient(String serverUrl, String accessToken) {
        ApiClient client = new ApiClient();
        client.setBasePath(serverUrl);
        client.addDefaultHeader(XMS_HEADER_AUTH_TOKEN, accessToken);
        return client;
    }
}
