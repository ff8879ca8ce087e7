/*
 * For each virtual router an earlier step placed in the flow data, this workflow step asks the
 * Aliyun SDK service over the cloud bus for that router's route entries and turns each entry into
 * a route-entry VO. Requests for all routers are issued through While.all, and each reply appends
 * to a shared synchronized list. A failed reply records its error in a field instead. When every
 * router has answered, the step either fails with the recorded error or stores the list in the
 * flow data and moves on.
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
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.aliyun.network.vrouter.AliyunVirtualRouteEntryProperty;
import org.fenlario.header.aliyun.network.vrouter.NextHopType;
import org.fenlario.header.aliyun.network.vrouter.SyncAliyunVirtualRouteEntryMsg;
import org.fenlario.header.aliyun.network.vrouter.SyncAliyunVirtualRouteEntryReply;
import org.fenlario.header.aliyun.network.vrouter.VRouterType;
import org.fenlario.header.aliyun.network.vrouter.VpcVirtualRouteEntryVO;
import org.fenlario.header.aliyun.network.vrouter.VpcVirtualRouterVO;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.datacenter.DataCenterVO;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.message.MessageReply;

/**
 * Get aliyun virtual route entry information by calling API
 * Then generate VO
 */
@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class DescribeVirtualRouteEntryForVRouterFlow extends NoRollbackFlow {
    @Autowired
    protected CloudBus bus;
    
    /**
     * If several replies fail, the last one written wins, and any single failure fails the whole
     * step even though entries from other routers were collected.
     */
    ErrorCode err;
    List<VpcVirtualRouteEntryVO> vrevos;

    public DescribeVirtualRouteEntryForVRouterFlow() {
        // Synchronized because bus callbacks for different routers may add entries concurrently.
        vrevos = Collections.synchronizedList(new ArrayList<VpcVirtualRouteEntryVO>());
    }

    /**
     * Each reply entry becomes a new VO with a fresh UUID, tagged with the owning router's UUID
     * and type. The type string is lower-cased before the enum lookup, so "VRouter" would map to
     * constant vrouter.
     */
    final void addVRE(SyncAliyunVirtualRouteEntryReply reply, String vRouterUuid, String vRouterType) {
        for(AliyunVirtualRouteEntryProperty entry : reply.getVres()) {
            VpcVirtualRouteEntryVO vo = new VpcVirtualRouteEntryVO();
            vo.setStatus(entry.getStatus());
            vo.setType(entry.getType());
            vo.setNextHopType(NextHopType.get(entry.getNextHopType()));
            // Leaves the next hop ID unset when the reply carries none.
            if(entry.getNextHopId() != null) {
                vo.setNextHopId(entry.getNextHopId());
            }
            vo.setVirtualRouterUuid(vRouterUuid);
            vo.setvRouterType(VRouterType.valueOf(vRouterType.toLowerCase()));
            vo.setDestinationCidrBlock(entry.getDestinationCidrBlock());
            vo.setUuid(Platform.getUuid());

            vrevos.add(vo);
        }
    }
    
    @Override
    public void run(final FlowTrigger trigger, final Map data) {
        // If the router list is absent or empty, the step moves straight to the next step without
        // setting the route-entry key.
        final List vrvos = (List)data.get("aliyun.virtual.router");
        final DataCenterVO vo = (DataCenterVO) data.get("datacenter_spec");

        if (vrvos == null || vrvos.size() == 0) {
            trigger.next();
            return;
        }

        new While<>(vrvos).all((item, completion) -> {
            final VpcVirtualRouterVO vr = (VpcVirtualRouterVO)item;
            final SyncAliyunVirtualRouteEntryMsg svrmsg = new SyncAliyunVirtualRouteEntryMsg();
            svrmsg.setRegionId(vo.getRegionId());
            svrmsg.setAccountUuid((String)data.get("aliyun.account.uuid"));
            svrmsg.setvRouterId(vr.getVrId());
            // Every router is queried as type vrouter, and the callback records the same type on
            // the VOs.
            svrmsg.setvRouterType(VRouterType.vrouter.toString());

            // Routes the message to an aliyun.sdk service instance selected by the router's UUID.
            bus.makeTargetServiceIdByResourceUuid(svrmsg, "aliyun.sdk", vr.getUuid());
            bus.send(svrmsg, new CloudBusCallBack(completion){
                @Override
                public void run(MessageReply reply) {
                    if(!reply.isSuccess()) {
                        err = reply.getError();
                    } else {
                        addVRE((SyncAliyunVirtualRouteEntryReply)reply, vr.getUuid(), VRouterType.vrouter.toString());
                    }
                    // Called on both success and failure, so the loop still reaches its final done
                    // when some routers fail.
                    completion.done();
                }
            });
        }).run(new NoErrorCompletion(){
            @Override
            public void done() {
                if(err != null) {
                    trigger.fail(err);
                } else {
                    data.put("aliyun.virtual.route.entry", vrevos);
                    trigger.next();
                }
            }
        });
    }
}
