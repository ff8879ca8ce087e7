// Stand-in for the management server the plug-in runs in: asks its route service to remove a route entry.
package org.fenlario.vrouterRoute;

import org.fenlario.header.message.NeedReplyMessage;

public class VRouterRouteEntryDeletionMsg extends NeedReplyMessage {
    private String uuid;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
