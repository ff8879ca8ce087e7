/*
 * Request naming a RAM policy by type and name, along with the role to attach it to. It is sent
 * through SyncAliyunResourceMsg with the account and a default-region endpoint. All three fields
 * start as null and are not checked here.
 */
package org.fenlario.header.aliyun.account;

import org.fenlario.header.aliyun.AliyunClientMessage;
import org.fenlario.header.aliyun.SyncAliyunResourceMsg;

public class AttachAliyunPolicyToRoleMsg extends SyncAliyunResourceMsg implements AliyunClientMessage {
    private String policyType;
    private String policyName;
    private String roleName;

    public String getPolicyType() {
        return policyType;
    }

    public void setPolicyType(String policyType) {
        this.policyType = policyType;
    }

    public String getPolicyName() {
        return policyName;
    }

    public void setPolicyName(String policyName) {
        this.policyName = policyName;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }
}
