/*
 * Reply to APIQueryOssBucketFileNameMsg holding the matched OssBucketInventory records, which stay
 * null until setInventories stores the given list.
 */
package org.fenlario.header.aliyun.oss;

import java.util.List;

import org.fenlario.header.query.APIQueryReply;
import org.fenlario.header.rest.RestResponse;

@RestResponse(allTo = "inventories")
public class APIQueryOssBucketFileNameReply extends APIQueryReply{
    List<OssBucketInventory> inventories;

    public List<OssBucketInventory> getInventories() {
        return inventories;
    }

    public void setInventories(List<OssBucketInventory> inventories) {
        this.inventories = inventories;
    }
}
