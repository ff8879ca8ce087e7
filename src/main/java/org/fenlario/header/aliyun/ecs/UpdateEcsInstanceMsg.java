/*
 * Carries the changes for one ECS instance to the cloud client. It names the instance by ecsId and
 * may also carry a new name, description and password.
 */
package org.fenlario.header.aliyun.ecs;

import org.fenlario.header.aliyun.AliyunClientMessage;
import org.fenlario.header.aliyun.ProcessAliyunMsg;

/**
 * A null name, description or password is left out of the request.
 */
public class UpdateEcsInstanceMsg extends ProcessAliyunMsg implements AliyunClientMessage {
    /**
     * Picks the instance to change. Unlike the three fields below it, nothing here marks it as
     * optional.
     */
    private String ecsId;
    private String name;
    private String description;
    private String password;

    public String getEcsId() {
        return ecsId;
    }

    public void setEcsId(String ecsId) {
        this.ecsId = ecsId;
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

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
