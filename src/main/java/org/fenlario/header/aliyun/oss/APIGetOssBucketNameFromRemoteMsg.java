/*
 * Synchronous request, sent as HTTP GET on /hybrid/oss/{dataCenterUuid}/remote and answered by
 * APIGetOssBucketNameFromRemoteReply. It is scoped to a data center, not to one bucket.
 */
package org.fenlario.header.aliyun.oss;

import org.springframework.http.HttpMethod;
import org.fenlario.header.datacenter.DataCenterVO;
import org.fenlario.header.identity.Action;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.message.APISyncCallMessage;
import org.fenlario.header.rest.RestRequest;

@RestRequest(
        path = "/hybrid/oss/{dataCenterUuid}/remote",
        method = HttpMethod.GET,
        responseClass = APIGetOssBucketNameFromRemoteReply.class
)
@Action(category = EcsOssConstant.ACTION_CATEGORY, names = "read")
public class APIGetOssBucketNameFromRemoteMsg extends APISyncCallMessage {
    /**
     * Fills {dataCenterUuid} in the path. Unlike the other OSS requests in this package, it is
     * checked against DataCenterVO instead of OssBucketVO, with checkAccount set.
     */
    @APIParam(resourceType = DataCenterVO.class, checkAccount = true)
    private String dataCenterUuid;

    public String getDataCenterUuid() {
        return dataCenterUuid;
    }

    public void setDataCenterUuid(String dataCenterUuid) {
        this.dataCenterUuid = dataCenterUuid;
    }

    public static APIGetOssBucketNameFromRemoteMsg __example__() {
        APIGetOssBucketNameFromRemoteMsg msg = new APIGetOssBucketNameFromRemoteMsg();
        msg.setDataCenterUuid(uuid());
        return msg;
    }
}
