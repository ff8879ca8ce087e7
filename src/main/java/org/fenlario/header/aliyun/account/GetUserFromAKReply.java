/*
 * Reply holding an account id, a user id and an arn for a key pair. Each value is filled by its
 * setter, and only the two ids have getters.
 */
package org.fenlario.header.aliyun.account;

import org.fenlario.header.aliyun.ProcessAliyunReply;

public class GetUserFromAKReply extends ProcessAliyunReply {
    private String accountId;
    private String userId;
    private String arn;

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setArn(String arn) {
        this.arn = arn;
    }
}
