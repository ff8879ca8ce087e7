/*
 * Reply carrying VirtualBorderRouterProperty entries. The list starts empty, so getVbrs stays
 * non-null unless setVbrs is given null, and the setter replaces the list rather than copying it.
 */
package org.fenlario.header.aliyun.network.connection;

import java.util.ArrayList;
import java.util.List;

import org.fenlario.header.aliyun.ProcessAliyunReply;

public class SyncVirtualBorderRouterReply extends ProcessAliyunReply{
    private List<VirtualBorderRouterProperty> vbrs = new ArrayList<>();

    public List<VirtualBorderRouterProperty> getVbrs() {
        return vbrs;
    }

    public void setVbrs(List<VirtualBorderRouterProperty> vbrs) {
        this.vbrs = vbrs;
    }
}
