package org.fenlario.header.aliyun.network.group;

import java.util.ArrayList;
import java.util.List;

import org.fenlario.header.aliyun.ProcessAliyunReply;

/**
 * Reply whose sglist starts empty and can't be replaced. Results are added through getSglist(), so
 * callers always get a non-null, possibly empty, list.
 */
public class SyncSecurityGroupPropertyReply extends ProcessAliyunReply {
    private List<EcsSecurityGroupProperty> sglist = new ArrayList<>();

    public List<EcsSecurityGroupProperty> getSglist() {
        return sglist;
    }
}
