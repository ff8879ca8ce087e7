/*
 * Reply carrying AccessPointProperty entries. The list starts empty, and setAccessPoints replaces
 * it with the caller's list rather than copying it.
 */
package org.fenlario.header.aliyun.network.connection;

import java.util.ArrayList;
import java.util.List;

import org.fenlario.header.aliyun.ProcessAliyunReply;

public class SyncConnectionAccessPointReply extends ProcessAliyunReply{
    List<AccessPointProperty> accessPoints = new ArrayList<>();

    public List<AccessPointProperty> getAccessPoints() {
        return accessPoints;
    }

    public void setAccessPoints(List<AccessPointProperty> accessPoints) {
        this.accessPoints = accessPoints;
    }
}
