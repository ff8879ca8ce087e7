/*
 * Reply collecting Aliyun virtual-router properties in a package-visible list that starts empty.
 */
package org.fenlario.header.aliyun.network.vrouter;

import java.util.ArrayList;
import java.util.List;

import org.fenlario.header.aliyun.ProcessAliyunReply;

public class SyncAliyunVirtualRouterReply extends ProcessAliyunReply {
    List<AliyunVirtualRouterProperty> vrs = new ArrayList<AliyunVirtualRouterProperty>();

    public List<AliyunVirtualRouterProperty> getVrs() {
        return vrs;
    }

    public void setVrs(List<AliyunVirtualRouterProperty> vrs) {
        // Appends rather than replaces, so two calls accumulate both lists; a null argument throws
        // NullPointerException from addAll.
        this.vrs.addAll(vrs);
    }
}
