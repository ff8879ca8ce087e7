/*
 * Client message carrying one securityGroupId for the Aliyun processing path.
 */
package org.fenlario.header.aliyun.network.group;

import org.fenlario.header.aliyun.AliyunClientMessage;
import org.fenlario.header.aliyun.ProcessAliyunMsg;
import org.fenlario.header.core.ApiTimeout;

/**
 * ApiTimeout lists APISyncEcsSecurityGroupRuleFromRemoteMsg as the API class this message is bound
 * to for its timeout.
 */
@ApiTimeout(apiClasses = {APISyncEcsSecurityGroupRuleFromRemoteMsg.class})
public class SyncEcsSecurityGroupRuleMsg extends ProcessAliyunMsg implements AliyunClientMessage {
    private String securityGroupId;

    public String getSecurityGroupId() {
        return securityGroupId;
    }

    public void setSecurityGroupId(String securityGroupId) {
        this.securityGroupId = securityGroupId;
    }
}
