/*
 * Message carrying a role name and a description, built on SyncAliyunResourceMsg and marked as an
 * AliyunClientMessage. The role name is written through setRoleName and read through getRoleName.
 */
package org.fenlario.header.aliyun.account;

import org.fenlario.header.aliyun.AliyunClientMessage;
import org.fenlario.header.aliyun.SyncAliyunResourceMsg;

public class CreateAliyunRoleMsg extends SyncAliyunResourceMsg implements AliyunClientMessage {
    private String roleName;
    private String description;

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getDescription() {
        return description;
    }
}
