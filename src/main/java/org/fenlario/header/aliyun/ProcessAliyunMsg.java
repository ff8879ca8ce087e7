/*
 * Base of the region-scoped Aliyun requests. It holds the account whose key is used and the target
 * region, and it adds OSS key accessors that return null unless a subclass overrides them.
 * Subclasses add the fields of their own operation.
 */
package org.fenlario.header.aliyun;

import org.fenlario.hybrid.core.HybridNeedReplyMessage;

/**
 * A request to the "aliyun.sdk" service made with the stored key of the account, in the given
 * region.
 */
public abstract class ProcessAliyunMsg extends HybridNeedReplyMessage {
    private String accountUuid;
    /**
     * No default here, unlike SyncAliyunResourceMsg, whose endpoint is filled from the default
     * region id; it stays null until set.
     */
    private String regionId;

    public String getAccountUuid() {
        return accountUuid;
    }

    public void setAccountUuid(String accountUuid) {
        this.accountUuid = accountUuid;
    }

    public String getRegionId() {
        return regionId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    /**
     * Only messages that carry their own OSS key (GetOssBucketInfoMsg) override these; the others
     * have none and give null.
     */
    public String getOssKey() {
        return null;
    }

    public String getOssSecret() {
        return null;
    }

    public String getOssDomain() {
        return null;
    }
}
