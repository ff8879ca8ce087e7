/*
 * Reply with one field, the user name, written through setUserName and read through getUserName.
 */
package org.fenlario.header.aliyun.account;

import org.fenlario.header.aliyun.ProcessAliyunReply;

public class GetUserInfoReply extends ProcessAliyunReply {
    private String userName;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
