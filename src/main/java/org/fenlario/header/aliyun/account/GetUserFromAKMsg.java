/*
 * The two setters fill the key and secret fields, and the getAccessKey and getSecret overrides
 * hand those same values back. Whatever reads the credentials from this message therefore sees the
 * pair set on it.
 */
package org.fenlario.header.aliyun.account;

import org.fenlario.header.aliyun.AliyunClientMessage;
import org.fenlario.header.aliyun.RamClientMsg;

/**
 * Asks who owns the key pair it carries.
 */
public class GetUserFromAKMsg extends RamClientMsg implements AliyunClientMessage {
    private String key;
    private String secret;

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
