/*
 * Reports a remote image lookup. The existed flag defaults to false until it is set, and the
 * creation date is kept as text, not a Timestamp.
 */
package org.fenlario.header.aliyun.image;

import org.fenlario.header.aliyun.ProcessAliyunReply;

public class DescribeEcsImageRemoteReply extends ProcessAliyunReply {
    private boolean existed;
    private String createDate;

    public boolean isExisted() {
        return existed;
    }

    public void setExisted(boolean existed) {
        this.existed = existed;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }
}
