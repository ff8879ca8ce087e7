/*
 * Message carrying a vRouterId plus a name and description for that router; nothing here checks
 * which fields are set, so the handler decides what a null means.
 */
package org.fenlario.header.aliyun.network.vrouter;

import org.fenlario.header.aliyun.AliyunClientMessage;
import org.fenlario.header.aliyun.ProcessAliyunMsg;

public class UpdateVRouterMsg extends ProcessAliyunMsg implements AliyunClientMessage {
    private String vRouterId;
    private String name;
    private String description;

    /**
     * The lower-case v in getvRouterId and setvRouterId makes bean introspection name the property
     * vRouterId.
     */
    public String getvRouterId() {
        return vRouterId;
    }

    public void setvRouterId(String vRouterId) {
        this.vRouterId = vRouterId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
