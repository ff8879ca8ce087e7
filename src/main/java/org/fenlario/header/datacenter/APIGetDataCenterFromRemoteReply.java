/*
 * Reply listing DataCenterProperty entries fetched from a remote provider. The list is always
 * non-null, because it starts empty.
 */
package org.fenlario.header.datacenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.fenlario.header.message.APIReply;
import org.fenlario.header.rest.RestResponse;

@RestResponse(allTo = "inventories")
public class APIGetDataCenterFromRemoteReply extends APIReply {
    /**
     * Created once here. Nothing else ever assigns the field, so callers always receive this same
     * list object.
     */
    List<DataCenterProperty> inventories = new ArrayList<>();

    public List<DataCenterProperty> getInventories() {
        return inventories;
    }

    /**
     * Appends to the existing list instead of replacing it. Two calls with one item each leave two
     * items. A null argument throws NullPointerException from addAll.
     */
    public void setInventories(List<DataCenterProperty> inventories) {
        this.inventories.addAll(inventories);
    }

    public static APIGetDataCenterFromRemoteReply __example__() {
        APIGetDataCenterFromRemoteReply event = new APIGetDataCenterFromRemoteReply();
        DataCenterProperty property = new DataCenterProperty();
        property.setRegionId("hangzhou-xxx");
        property.setRegionName("hangzhou-3");
        event.setInventories(Arrays.asList(property));
        return event;
    }
}
