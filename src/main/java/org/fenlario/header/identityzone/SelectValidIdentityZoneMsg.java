/*
 * Aliyun-client request for a usable identity zone, carrying an optional zone id and a list of
 * zone ids to skip.
 */
package org.fenlario.header.identityzone;

import java.util.List;

import org.fenlario.header.aliyun.AliyunClientMessage;
import org.fenlario.header.aliyun.ProcessAliyunMsg;

/**
 * With a zoneId only that zone is checked; otherwise the zones in skipList are passed over.
 */
public class SelectValidIdentityZoneMsg extends ProcessAliyunMsg implements AliyunClientMessage {
    private String zoneId;
    /**
     * Holds the caller's list itself, not a copy.
     */
    private List<String> skipList;

    public String getZoneId() {
        return zoneId;
    }

    public void setZoneId(String zoneId) {
        this.zoneId = zoneId;
    }

    public List<String> getSkipList() {
        return skipList;
    }

    public void setSkipList(List<String> skipList) {
        this.skipList = skipList;
    }
}
