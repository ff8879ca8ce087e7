/*
 * Internal message asking for OSS bucket names, filtered by a prefix and a region id. It extends
 * SyncAliyunResourceMsg and implements OssClientMessage, and @ApiTimeout lists
 * APIGetOssBucketNameFromRemoteMsg.
 */
package org.fenlario.header.aliyun.oss;

import org.fenlario.header.aliyun.OssClientMessage;
import org.fenlario.header.aliyun.SyncAliyunResourceMsg;
import org.fenlario.header.core.ApiTimeout;

@ApiTimeout(apiClasses = {APIGetOssBucketNameFromRemoteMsg.class})
public class GetOssBucketNameMsg extends SyncAliyunResourceMsg implements OssClientMessage {
    private String prefix;
    private String regionId;

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public String getRegionId() {
        return regionId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }
}
