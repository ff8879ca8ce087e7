/*
 * Reply whose files list starts empty and has no setter; handlers add to the list getFiles
 * returns.
 */
package org.fenlario.header.aliyun.oss;

import java.util.ArrayList;
import java.util.List;

import org.fenlario.header.aliyun.ProcessAliyunReply;

public class GetOssBucketFilePrefixReply extends ProcessAliyunReply {
    private List<String> files = new ArrayList<>();

    public List<String> getFiles() {
        return files;
    }
}
