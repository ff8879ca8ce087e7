/*
 * Base of account-wide Aliyun requests. It holds the account, plus an endpoint that is fixed when
 * the message is built.
 */
package org.fenlario.header.aliyun;

import org.fenlario.aliyun.core.AliyunUtils;
import org.fenlario.header.message.NeedReplyMessage;

/**
 * A request to the "aliyun.sdk" service made with the stored key of the account. Like RamClientMsg,
 * the endpoint is the default region id, read when each message is created.
 */
public abstract class SyncAliyunResourceMsg extends NeedReplyMessage {
    private String accountUuid;
    /**
     * There is no setter, so the value read at construction is the one this message keeps.
     */
    private String endPoint = AliyunUtils.getDefaultRegionId();

    public String getAccountUuid() {
        return accountUuid;
    }

    public void setAccountUuid(String accountUuid) {
        this.accountUuid = accountUuid;
    }

    public String getEndPoint() {
        return endPoint;
    }
}
