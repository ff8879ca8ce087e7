// Stand-in for the management server the plug-in runs in: asks its route service to push a route table to
// the virtual routers that use it.
package org.fenlario.header.vrouterRoute;

import org.fenlario.header.message.NeedReplyMessage;

public class SyncVRouterEntryFromRouteTableMsg extends NeedReplyMessage {
    private String uuid;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
