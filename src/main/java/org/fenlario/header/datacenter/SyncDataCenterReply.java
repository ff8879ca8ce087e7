/*
 * Sync reply holding a list of DataCenterProperty that is never null.
 */
package org.fenlario.header.datacenter;

import java.util.ArrayList;
import java.util.List;

import org.fenlario.header.aliyun.SyncAliyunResourceReply;

public class SyncDataCenterReply extends SyncAliyunResourceReply{
    List<DataCenterProperty> propertyList = new ArrayList<>();

    public List<DataCenterProperty> getPropertyList() {
        return propertyList;
    }

    /**
     * Appends to the existing list, so repeated calls accumulate entries. A null argument throws
     * NullPointerException.
     */
    public void setPropertyList(List<DataCenterProperty> property) {
        this.propertyList.addAll(property);
    }
}
