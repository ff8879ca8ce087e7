/*
 * Unlike GetUserFromAKMsg, this also carries a userId. As there, setKey and setSecret fill private
 * fields that the getAccessKey and getSecret overrides return, so the credentials read from the
 * message are exactly the ones set on it.
 */
package org.fenlario.header.aliyun.account;

import org.fenlario.header.aliyun.AliyunClientMessage;
import org.fenlario.header.aliyun.RamClientMsg;

/**
 * Looks up a RAM user by id, with the key pair it carries.
 */
public class GetUserInfoMsg extends RamClientMsg implements AliyunClientMessage {
    private String userId;
    private String key;
    private String secret;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    @Override
    public String getAccessKey() {
        return key;
    }

    @Override
    public String getSecret() {
        return secret;
    }
}
