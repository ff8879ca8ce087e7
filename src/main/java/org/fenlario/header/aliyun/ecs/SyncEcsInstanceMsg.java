/*
 * Message carrying only the onlyZstack flag, with its timeout linked through @ApiTimeout to
 * APISyncEcsInstanceFromRemoteMsg.
 */
package org.fenlario.header.aliyun.ecs;

import org.fenlario.header.aliyun.AliyunClientMessage;
import org.fenlario.header.aliyun.ProcessAliyunMsg;
import org.fenlario.header.core.ApiTimeout;

@ApiTimeout(apiClasses = {APISyncEcsInstanceFromRemoteMsg.class})
public class SyncEcsInstanceMsg extends ProcessAliyunMsg implements AliyunClientMessage {
    // Defaults to true, so it stays set unless a caller passes false.
    private boolean onlyZstack = true;

    public boolean isOnlyZstack() {
        return onlyZstack;
    }

    public void setOnlyZstack(boolean onlyZstack) {
        this.onlyZstack = onlyZstack;
    }
}
