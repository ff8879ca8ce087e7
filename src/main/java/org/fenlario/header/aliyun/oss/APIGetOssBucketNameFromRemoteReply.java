/*
 * Reply to APIGetOssBucketNameFromRemoteMsg; allTo = "inventories" ties the REST response to the
 * list of OssBucketProperty entries.
 */
package org.fenlario.header.aliyun.oss;

import java.util.ArrayList;
import java.util.List;

import org.fenlario.header.message.APIReply;
import org.fenlario.header.rest.RestResponse;

@RestResponse(allTo = "inventories")
public class APIGetOssBucketNameFromRemoteReply extends APIReply {

    List<OssBucketProperty> inventories = new ArrayList<>();
    List<String> names;

    public List<OssBucketProperty> getInventories() {
        return inventories;
    }

    /**
     * Appends to the list created at construction instead of replacing it, so two calls keep both
     * lists' entries, and a null argument makes addAll throw NullPointerException.
     */
    public void setInventories(List<OssBucketProperty> inventories) {
        this.inventories.addAll(inventories);
    }

    public void setNames(List<String> names) {
        this.names = names;
    }

    public static APIGetOssBucketNameFromRemoteReply __example__() {
        APIGetOssBucketNameFromRemoteReply msg = new APIGetOssBucketNameFromRemoteReply();
        return msg;
    }
}
