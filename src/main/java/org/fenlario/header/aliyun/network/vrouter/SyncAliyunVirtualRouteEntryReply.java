/*
 * Reply holding route-entry properties read from Aliyun. The list starts empty, so an untouched
 * reply yields no entries rather than null. setVres stores the caller's list reference itself, and
 * a null argument makes getVres return null.
 */
package org.fenlario.header.aliyun.network.vrouter;

import java.util.ArrayList;
import java.util.List;

import org.fenlario.header.aliyun.ProcessAliyunReply;

public class SyncAliyunVirtualRouteEntryReply extends ProcessAliyunReply{
    private List<AliyunVirtualRouteEntryProperty> vres = new ArrayList<AliyunVirtualRouteEntryProperty>();

    public List<AliyunVirtualRouteEntryProperty> getVres() {
        return vres;
    }

    public void setVres(List<AliyunVirtualRouteEntryProperty> vres) {
        this.vres = vres;
    }
}
