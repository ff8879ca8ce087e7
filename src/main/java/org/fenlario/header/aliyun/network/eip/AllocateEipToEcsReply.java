/*
 * Reply type extending ProcessAliyunReply that carries a single ip string, null until set.
 */
package org.fenlario.header.aliyun.network.eip;

import org.fenlario.header.aliyun.ProcessAliyunReply;

public class AllocateEipToEcsReply extends ProcessAliyunReply {
    private String ip;

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }
}
