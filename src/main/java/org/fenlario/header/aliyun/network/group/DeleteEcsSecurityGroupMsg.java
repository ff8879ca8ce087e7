/*
 * Message naming one security group by sgId for deletion, with ApiTimeout linking it to
 * APIDeleteEcsSecurityGroupRemoteMsg; sgId stays null until set.
 */
package org.fenlario.header.aliyun.network.group;

import org.fenlario.header.aliyun.AliyunClientMessage;
import org.fenlario.header.aliyun.ProcessAliyunMsg;
import org.fenlario.header.core.ApiTimeout;

@ApiTimeout(apiClasses = {APIDeleteEcsSecurityGroupRemoteMsg.class})
public class DeleteEcsSecurityGroupMsg extends ProcessAliyunMsg implements AliyunClientMessage {
    private String sgId;

    public String getSgId() {
        return sgId;
    }

    public void setSgId(String sgId) {
        this.sgId = sgId;
    }
}
