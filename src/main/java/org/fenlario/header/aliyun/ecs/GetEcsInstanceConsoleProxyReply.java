/*
 * Reply with a single VNC url string, written through its setter and read through its getter; it
 * is null until set.
 */
package org.fenlario.header.aliyun.ecs;

import org.fenlario.header.aliyun.ProcessAliyunReply;

public class GetEcsInstanceConsoleProxyReply extends ProcessAliyunReply {
    private String vncUrl;

    public String getVncUrl() {
        return vncUrl;
    }

    public void setVncUrl(String vncUrl) {
        this.vncUrl = vncUrl;
    }
}
