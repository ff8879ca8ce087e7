/*
 * Requests a sync of one stored identity zone from the remote side over GET
 * /hybrid/identity-zone/{uuid}/sync, answered by APISyncIdentityFromRemoteEvent. The zone uuid is
 * its only input.
 */
package org.fenlario.header.identityzone;

import org.springframework.http.HttpMethod;
import org.fenlario.header.identity.Action;
import org.fenlario.header.message.APICreateMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;

@Action(category = "identityzone")
@RestRequest(
        path = "/hybrid/identity-zone/{uuid}/sync",
        responseClass = APISyncIdentityFromRemoteEvent.class,
        method = HttpMethod.GET
)
public class APISyncIdentityFromRemoteMsg extends APICreateMessage {
    /**
     * Required. It must be an existing IdentityZoneVO owned by the caller's account.
     */
    @APIParam(resourceType = IdentityZoneVO.class, checkAccount = true)
    private String uuid;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public static APISyncIdentityFromRemoteMsg __example__() {
        APISyncIdentityFromRemoteMsg msg = new APISyncIdentityFromRemoteMsg();
        msg.setUuid(uuid());
        return msg;
    }
}
