/*
 * Reply collecting RouterInterfaceProperty entries in a list that starts empty.
 */
package org.fenlario.header.aliyun.network.connection;

import java.util.ArrayList;
import java.util.List;

import org.fenlario.header.aliyun.ProcessAliyunReply;

public class SyncRouterInterfaceReply extends ProcessAliyunReply{
    List<RouterInterfaceProperty> vrs = new ArrayList<>();

    public List<RouterInterfaceProperty> getVrs() {
        return vrs;
    }

    /**
     * Appends rather than replaces: two calls with 2 and then 3 entries leave 5, and a null
     * argument makes addAll throw NullPointerException.
     */
    public void setVrs(List<RouterInterfaceProperty> vrs) {
        this.vrs.addAll(vrs);
    }
}
