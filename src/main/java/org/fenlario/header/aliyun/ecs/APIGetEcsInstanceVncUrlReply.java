/*
 * Reply pairing an ECS instance id with a VNC url. RestResponse is given no allTo here, while the
 * other replies in this package each name one field. Both values are written through setters only.
 */
package org.fenlario.header.aliyun.ecs;

import org.fenlario.header.message.APIReply;
import org.fenlario.header.rest.RestResponse;

@RestResponse
public class APIGetEcsInstanceVncUrlReply extends APIReply {
    private String ecsId;
    private String vncUrl;

    public void setEcsId(String ecsId) {
        this.ecsId = ecsId;
    }

    public void setVncUrl(String vncUrl) {
        this.vncUrl = vncUrl;
    }

    public static APIGetEcsInstanceVncUrlReply __example__() {
        APIGetEcsInstanceVncUrlReply reply = new APIGetEcsInstanceVncUrlReply();
        reply.setEcsId("i-xxx");
        reply.setVncUrl("https://vnc-url");
        return reply;
    }
}
