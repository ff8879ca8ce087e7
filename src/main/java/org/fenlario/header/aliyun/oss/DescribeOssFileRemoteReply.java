/*
 * Reply holding a file list and an existed flag; files starts as an empty mutable list and has no
 * setter, so the handler fills it through getFiles().add.
 */
package org.fenlario.header.aliyun.oss;

import java.util.ArrayList;
import java.util.List;

import org.fenlario.header.aliyun.ProcessAliyunReply;

public class DescribeOssFileRemoteReply extends ProcessAliyunReply {
    private List<String> files = new ArrayList<>();
    private boolean existed;

    public List<String> getFiles() {
        return files;
    }

    public boolean isExisted() {
        return existed;
    }

    public void setExisted(boolean existed) {
        this.existed = existed;
    }
}
