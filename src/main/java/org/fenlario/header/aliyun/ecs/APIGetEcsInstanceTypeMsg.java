/*
 * Synchronous GET on /hybrid/aliyun/ecs/instance-types, answered with APIGetEcsInstanceTypeReply.
 * Its only input is an identity zone uuid, which must name an IdentityZoneVO, with checkAccount
 * set. The __example__ builder fills it from uuid().
 */
package org.fenlario.header.aliyun.ecs;

import org.springframework.http.HttpMethod;
import org.fenlario.header.identity.Action;
import org.fenlario.header.identityzone.IdentityZoneVO;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.message.APISyncCallMessage;
import org.fenlario.header.rest.RestRequest;

/**
 * names = read places this request under read; the create, update and delete requests here give
 * only the category.
 */
@Action(category = EcsInstanceConstant.ACTION_CATEGORY, names = {"read"})
@RestRequest(
        path = "/hybrid/aliyun/ecs/instance-types",
        method = HttpMethod.GET,
        responseClass = APIGetEcsInstanceTypeReply.class
)
public class APIGetEcsInstanceTypeMsg extends APISyncCallMessage {
    @APIParam(resourceType = IdentityZoneVO.class, checkAccount = true)
    private String identityZoneUuid;

    public String getIdentityZoneUuid() {
        return identityZoneUuid;
    }

    public void setIdentityZoneUuid(String identityZoneUuid) {
        this.identityZoneUuid = identityZoneUuid;
    }

    public static APIGetEcsInstanceTypeMsg __example__() {
        APIGetEcsInstanceTypeMsg msg = new APIGetEcsInstanceTypeMsg();
        msg.setIdentityZoneUuid(uuid());
        return msg;
    }
}
