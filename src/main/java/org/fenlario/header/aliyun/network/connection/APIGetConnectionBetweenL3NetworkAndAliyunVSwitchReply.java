/*
 * Reply to the relationship lookup, carrying a list of ConnectionRelationShipProperty entries that
 * its response annotation maps as inventories.
 */
package org.fenlario.header.aliyun.network.connection;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.groovy.runtime.InvokerHelper;
import org.fenlario.header.aliyun.network.HybridConnectionType;
import org.fenlario.header.query.APIQueryReply;
import org.fenlario.header.rest.RestResponse;

@RestResponse(allTo = "inventories")
public class APIGetConnectionBetweenL3NetworkAndAliyunVSwitchReply extends APIQueryReply {
    /**
     * Starts empty, but the setter replaces the whole list, so whatever is passed in, null
     * included, is stored as is.
     */
    private List<ConnectionRelationShipProperty> inventories = new ArrayList<>();

    public List<ConnectionRelationShipProperty> getInventories() {
        return inventories;
    }

    public void setInventories(List<ConnectionRelationShipProperty> inventories) {
        this.inventories = inventories;
    }

    /**
     * Builds one sample relationship of type aliyunConnection in the ingress direction. It wraps
     * that entry in a list with InvokerHelper.asList before handing it to the setter.
     */
    public static APIGetConnectionBetweenL3NetworkAndAliyunVSwitchReply __example__() {
        APIGetConnectionBetweenL3NetworkAndAliyunVSwitchReply reply = new APIGetConnectionBetweenL3NetworkAndAliyunVSwitchReply();

        ConnectionRelationShipProperty property = new ConnectionRelationShipProperty();
        property.setAccountUuid(uuid());
        property.setUuid(uuid());
        property.setResourceType("resourceType");
        property.setConnectionType(HybridConnectionType.aliyunConnection);
        property.setDirection("ingress");
        property.setName("my-conncetion");

        reply.setInventories(InvokerHelper.asList(property));

        return reply;
    }

}
