/*
 * Returns the identity zone properties read from the remote side as a list that starts out empty,
 * so getInventories on a new reply is never null.
 */
package org.fenlario.header.identityzone;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.fenlario.header.message.APIReply;
import org.fenlario.header.rest.RestResponse;

@RestResponse(allTo = "inventories")
public class APIGetIdentityZoneFromRemoteReply extends APIReply {
    List<IdentityZoneProperty> inventories = new ArrayList<>();

    public List<IdentityZoneProperty> getInventories() {
        return inventories;
    }

    /**
     * Appends to the existing list instead of replacing it, so two calls add up their entries.
     * Passing null makes addAll throw NullPointerException.
     */
    public void setInventories(List<IdentityZoneProperty> inventories) {
        this.inventories.addAll(inventories);
    }

    public static APIGetIdentityZoneFromRemoteReply __example__() {
        APIGetIdentityZoneFromRemoteReply reply = new APIGetIdentityZoneFromRemoteReply();
        reply.setInventories(Arrays.asList(new IdentityZoneProperty()));
        return reply;
    }
}
