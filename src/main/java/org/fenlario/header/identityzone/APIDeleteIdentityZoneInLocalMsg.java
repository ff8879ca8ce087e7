/*
 * Requests deletion of a stored identity zone by UUID through DELETE /hybrid/identity-zone/{uuid},
 * answered by APIDeleteIdentityZoneInLocalEvent. The uuid must name an IdentityZoneVO in the
 * caller's account.
 */
package org.fenlario.header.identityzone;

import org.springframework.http.HttpMethod;
import org.fenlario.header.identity.Action;
import org.fenlario.header.message.APIDeleteMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;

@Action(category = "identityzone")
@RestRequest(
        path = "/hybrid/identity-zone/{uuid}",
        method = HttpMethod.DELETE,
        responseClass = APIDeleteIdentityZoneInLocalEvent.class
)
public class APIDeleteIdentityZoneInLocalMsg extends APIDeleteMessage implements IdentityZoneMessage {
    @APIParam(resourceType = IdentityZoneVO.class, checkAccount = true)
    private String uuid;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Returns the same uuid, so code that handles any IdentityZoneMessage can find the target zone
     * without knowing this type.
     */
    @Override
    public String getIdentityZoneUuid() {
        return this.uuid;
    }

    public static APIDeleteIdentityZoneInLocalMsg __example__() {
        APIDeleteIdentityZoneInLocalMsg msg = new APIDeleteIdentityZoneInLocalMsg();
        msg.setUuid(uuid());
        return msg;
    }
}
