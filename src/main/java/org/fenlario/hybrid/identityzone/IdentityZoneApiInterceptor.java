/*
 * Validates identity zone API messages and then routes them. A get-from-remote request must carry
 * a data center uuid or a region id. If it gives a data center uuid, that data center must exist,
 * and for aliyun its region must be in the accepted list. An add-from-remote request is rejected
 * when its zone id is already recorded under the same data center. Every IdentityZoneMessage then
 * gets its target service from its identity zone uuid.
 */
package org.fenlario.hybrid.identityzone;

import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.header.apimediator.ApiMessageInterceptionException;
import org.fenlario.header.apimediator.ApiMessageInterceptor;
import org.fenlario.header.datacenter.DataCenterConstant;
import org.fenlario.header.datacenter.DataCenterVO;
import org.fenlario.header.identityzone.APIAddIdentityZoneFromRemoteMsg;
import org.fenlario.header.identityzone.APIGetIdentityZoneFromRemoteMsg;
import org.fenlario.header.identityzone.IdentityZoneMessage;
import org.fenlario.header.identityzone.IdentityZoneVO;
import org.fenlario.header.identityzone.IdentityZoneVO_;
import org.fenlario.header.message.APIMessage;
import org.fenlario.hybrid.core.HybridType;

public class IdentityZoneApiInterceptor implements ApiMessageInterceptor {
    @Autowired
    protected DatabaseFacade dbf;
    @Autowired
    protected CloudBus bus;

    private void setServiceId(APIMessage msg) {
        if (msg instanceof IdentityZoneMessage) {
            IdentityZoneMessage imsg = (IdentityZoneMessage) msg;
            bus.makeTargetServiceIdByResourceUuid(msg, "identityzone", imsg.getIdentityZoneUuid());
        }
    }

    public APIMessage intercept(APIMessage msg) throws ApiMessageInterceptionException {
        if (msg instanceof APIGetIdentityZoneFromRemoteMsg) {
            validate((APIGetIdentityZoneFromRemoteMsg)msg);
        }else if (msg instanceof APIAddIdentityZoneFromRemoteMsg){
            validate((APIAddIdentityZoneFromRemoteMsg)msg);
        }
        setServiceId(msg);
        return msg;
    }

    private void validate(APIAddIdentityZoneFromRemoteMsg msg) {
        // Without a zone id, no duplicate check runs. A duplicate needs both the data center uuid
        // and the zone id to match, so the same zone id may exist under another data center.
        if (msg.getZoneId() != null){
            IdentityZoneVO izo = Q.New(IdentityZoneVO.class).eq(IdentityZoneVO_.dataCenterUuid, msg.getDataCenterUuid()).eq(IdentityZoneVO_.zoneId, msg.getZoneId()).find();
            if (izo != null){
                throw new ApiMessageInterceptionException(Platform.argerr("identity zone [%s] already existed, uuid is: %s", msg.getZoneId(), izo.getUuid()));
            }
        }
    }

    /**
     * Every type requires the data center to exist. Only the aliyun type, compared by its string
     * form, also checks the stored region against DataCenterConstant.validRegionId.
     */
    private void checkValidDataCenter(String dataCenterUuid, String type){
        DataCenterVO dvo = dbf.findByUuid(dataCenterUuid, DataCenterVO.class);
        if (dvo == null){
            throw new ApiMessageInterceptionException(Platform.argerr(String.format("dataCenterUuid: [%s] is not existed.", dataCenterUuid)));
        }

        if (type.equals(HybridType.aliyun.toString())) {
            if (!DataCenterConstant.validRegionId.contains(dvo.getRegionId())) {
                throw new ApiMessageInterceptionException(Platform.argerr(String.format(
                        "regionId: [%s] is not a valid region that Aliyun and ZStack defined, please choose an other one", dvo.getRegionId())));
            }
        }
    }

    private void validate(APIGetIdentityZoneFromRemoteMsg msg){
        // The data center check runs before the presence check. A uuid that is given but unknown
        // is therefore rejected even when regionId is also set.
        if (msg.getDataCenterUuid() != null){
            checkValidDataCenter(msg.getDataCenterUuid(), msg.getType());
        }

        // A request with only regionId passes, and the region is not checked here.
        if (msg.getDataCenterUuid() == null && msg.getRegionId() == null){
            throw new ApiMessageInterceptionException(Platform.argerr(String.format(
                    "either dataCenterUuid or regionId should be set, please check the parameters.")));
        }
    }
}
