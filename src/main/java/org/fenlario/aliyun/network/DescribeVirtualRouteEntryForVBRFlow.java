/*
 * For each border router published by the border-router flow, asks the SDK service for its virtual
 * route entries and converts them into VpcVirtualRouteEntryVO rows. run walks the router list with
 * While and sends one message per router. VrouteEntrySyncCallBack either appends that router's
 * entries through addVRE or stores the failure in err, then completes its iteration. After every
 * iteration is done, VrouteEntryDoneCompletion fails the flow if err is set. Otherwise it merges
 * in any earlier entries and publishes the list under "aliyun.virtual.route.entry". This flow
 * therefore depends on "aliyun.virtual.border_router" having been filled first.
 */
package org.fenlario.aliyun.network;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;
import org.fenlario.core.Platform;
import org.fenlario.core.asyncbatch.While;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.header.aliyun.network.connection.VirtualBorderRouterVO;
import org.fenlario.header.aliyun.network.vrouter.AliyunVirtualRouteEntryProperty;
import org.fenlario.header.aliyun.network.vrouter.NextHopType;
import org.fenlario.header.aliyun.network.vrouter.SyncAliyunVirtualRouteEntryMsg;
import org.fenlario.header.aliyun.network.vrouter.SyncAliyunVirtualRouteEntryReply;
import org.fenlario.header.aliyun.network.vrouter.VRouterType;
import org.fenlario.header.aliyun.network.vrouter.VpcVirtualRouteEntryVO;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.datacenter.DataCenterVO;
import org.fenlario.header.errorcode.ErrorCode;

@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class DescribeVirtualRouteEntryForVBRFlow extends NoRollbackFlow {

    @Autowired
    protected CloudBus bus;

    /**
     * Set by a callback whose reply failed. It stays null when every reply succeeds; with several
     * failures, the last one written is what the flow fails with.
     */
    ErrorCode err;

    /**
     * vRouterType is lowercased before Enum.valueOf, so "VBR" and "vbr" both map to
     * VRouterType.vbr. A string with no matching constant throws IllegalArgumentException.
     */
    final void addVRE(SyncAliyunVirtualRouteEntryReply reply, String vRouterUuid, String vRouterType){
        for(AliyunVirtualRouteEntryProperty entry : reply.getVres()){
            VpcVirtualRouteEntryVO vrvo = new VpcVirtualRouteEntryVO();

            vrvo.setStatus(entry.getStatus());
            vrvo.setType(entry.getType());
            vrvo.setNextHopType(NextHopType.get(entry.getNextHopType()));
            // nextHopId is only set when present, so an entry without a next hop keeps the VO's
            // default value.
            if(entry.getNextHopId() != null){
                vrvo.setNextHopId(entry.getNextHopId());
            }
            vrvo.setVirtualRouterUuid(vRouterUuid);
            vrvo.setvRouterType(VRouterType.valueOf(vRouterType.toLowerCase()));
            vrvo.setDestinationCidrBlock(entry.getDestinationCidrBlock());
            vrvo.setUuid(Platform.getUuid());

            vrevos.add(vrvo);
        }
    }

    /**
     * Appended to from reply callbacks; the synchronized wrapper guards each add.
     */
    List<VpcVirtualRouteEntryVO> vrevos = Collections.synchronizedList(new ArrayList<>());

    @Override
    @SuppressWarnings("unchecked")
    public void run(FlowTrigger trigger, Map data) {
        List<VirtualBorderRouterVO> vbrvos = (List<VirtualBorderRouterVO>) data.get("aliyun.virtual.border_router");
        DataCenterVO vo = (DataCenterVO)data.get("datacenter_spec");

        // With no routers there is nothing to query. The flow moves on at once and leaves any
        // existing "aliyun.virtual.route.entry" value untouched.
        if(vbrvos == null || vbrvos.size() == 0){
            trigger.next();
            return;
        }
        new While<>(vbrvos).all((vbr, completion) -> {
            SyncAliyunVirtualRouteEntryMsg svrmsg = new SyncAliyunVirtualRouteEntryMsg();

            svrmsg.setRegionId(vo.getRegionId());
            svrmsg.setAccountUuid((String)data.get("aliyun.account.uuid"));
            svrmsg.setvRouterId(vbr.getVbrId());
            svrmsg.setvRouterType(VRouterType.vbr.toString());
            // Each message is routed by the router's own uuid, not the data center's.
            bus.makeTargetServiceIdByResourceUuid(svrmsg, "aliyun.sdk", vbr.getUuid());
            bus.send(svrmsg, new VrouteEntrySyncCallBack(this, vbr, completion));
        }).run(new VrouteEntryDoneCompletion(this, trigger, data));
    }
}
