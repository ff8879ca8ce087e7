/*
 * Message carrying an ECS id and a new console password, whose @ApiTimeout links its timeout to
 * APIUpdateEcsInstanceVncPasswordMsg.
 */
package org.fenlario.header.aliyun.ecs;

import org.fenlario.header.aliyun.AliyunClientMessage;
import org.fenlario.header.aliyun.ProcessAliyunMsg;
import org.fenlario.header.core.ApiTimeout;

@ApiTimeout(apiClasses = {APIUpdateEcsInstanceVncPasswordMsg.class})
public class UpdateEcsInstanceConsolePasswordMsg extends ProcessAliyunMsg implements AliyunClientMessage {
    private String ecsId;
    // Any value, including null, is accepted here without a length or format check.
    private String password;

    public String getEcsId() {
        return ecsId;
    }

    public void setEcsId(String ecsId) {
        this.ecsId = ecsId;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
