/*
 * Checks API messages aimed at data centers before they are dispatched, then routes them. For
 * add-from-remote requests, validate rejects a region already registered under the caller's access
 * key for the same hybrid type, and rejects any region not in DataCenterConstant.validRegionId.
 * After that, setServiceId sets the target service of every DataCenterMessage from its data center
 * uuid. Because intercept validates first, a rejected message never gets a target.
 */
package org.fenlario.hybrid.datacenter;

import java.util.Iterator;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.header.apimediator.ApiMessageInterceptionException;
import org.fenlario.header.apimediator.ApiMessageInterceptor;
import org.fenlario.header.datacenter.APIAddDataCenterFromRemoteMsg;
import org.fenlario.header.datacenter.DataCenterConstant;
import org.fenlario.header.datacenter.DataCenterMessage;
import org.fenlario.header.datacenter.DataCenterVO;
import org.fenlario.header.datacenter.DataCenterVO_;
import org.fenlario.header.message.APIMessage;
import org.fenlario.hybrid.core.HybridType;
import org.fenlario.hybrid.core.HybridUtilsForAliyun;

public class DataCenterApiInterceptor implements ApiMessageInterceptor {
    @Autowired
    protected CloudBus bus;
    @Autowired
    protected DatabaseFacade dbf;

    private void setServiceId(APIMessage msg) {
        if (msg instanceof DataCenterMessage) {
            DataCenterMessage dmsg = (DataCenterMessage) msg;
            // The target service id is built from the data center uuid, with "datacenter.id"
            // passed as the service name.
            bus.makeTargetServiceIdByResourceUuid(msg, "datacenter.id", dmsg.getDataCenterUuid());
        }
    }


    @Override
    public APIMessage intercept(APIMessage msg) throws ApiMessageInterceptionException {
        if(msg instanceof APIAddDataCenterFromRemoteMsg){
            validate((APIAddDataCenterFromRemoteMsg)msg);
        }
        setServiceId(msg);
        return msg;
    }

    private boolean isValidRegion(String regionId){
        if (DataCenterConstant.validRegionId.contains(regionId)){
            return true;
        }
        return false;
    }

    private void validate(APIAddDataCenterFromRemoteMsg msg){
        // The access key is looked up from the session's account and the requested hybrid type. It
        // is compared below against the key stored on existing records.
        String ak = HybridUtilsForAliyun.getAkeyFromAccountUuid(dbf, msg.getSession().getAccountUuid(), HybridType.valueOf(msg.getType()));

        // Existing records with the same region and type count as duplicates only if their stored
        // access key matches. So one region can be added once per access key, and again under a
        // different key.
        List<DataCenterVO> olds = Q.New(DataCenterVO.class)
                .eq(DataCenterVO_.regionId, msg.getRegionId())
                .eq(DataCenterVO_.dcType, HybridType.valueOf(msg.getType())).list();
        if (olds != null && olds.size() > 0){
            for(DataCenterVO old: olds) {
                // The stored key is the accesskey token of the HYBRID_ACCOUNT_KEY system tag on
                // each existing data center.
                if (ak.equals(DataCenterSystemTags.HYBRID_ACCOUNT_KEY.getTokenByResourceUuid(old.getUuid(), DataCenterVO.class, DataCenterSystemTags.HYBRID_ACCOUNT_KEY_TOKEN))) {
                    throw new ApiMessageInterceptionException(Platform.argerr("regionId [%s] already created by ak [%s]",
                            msg.getRegionId(), ak));
                }
            }
        }

        // The region must match an entry of DataCenterConstant.validRegionId exactly. The error
        // lists every accepted region.
        if (!isValidRegion(msg.getRegionId())){
            throw new ApiMessageInterceptionException(Platform.argerr(String.format(
                    "not valid region-in in aliyun, which contains: %s", DataCenterConstant.validRegionId)));
        }
    }
}
