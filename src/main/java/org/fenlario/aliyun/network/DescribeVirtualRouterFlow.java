/*
 * Queries the cloud provider for the virtual routers of each VPC in the flow data and turns them
 * into VpcVirtualRouterVO records. run sends one sync message per VPC. Each reply callback either
 * records its error or hands the routers to addVR, which adds them to the shared vrvos list. Once
 * every reply is in, the flow either fails or publishes the list under aliyun.virtual.router and
 * moves on.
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
import org.fenlario.header.aliyun.network.vpc.EcsVpcVO;
import org.fenlario.header.aliyun.network.vrouter.AliyunVirtualRouterProperty;
import org.fenlario.header.aliyun.network.vrouter.SyncAliyunVirtualRouterMsg;
import org.fenlario.header.aliyun.network.vrouter.SyncAliyunVirtualRouterReply;
import org.fenlario.header.aliyun.network.vrouter.VpcVirtualRouterVO;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.datacenter.DataCenterVO;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.message.MessageReply;

@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class DescribeVirtualRouterFlow extends NoRollbackFlow {
    @Autowired
    protected CloudBus bus;

    /**
     * Set by failed reply callbacks; each failure overwrites the one before, so only the last
     * error written is reported.
     */
    ErrorCode err;

    /**
     * All reply callbacks add to this list, and the synchronized wrapper serializes their add
     * calls; run publishes this same list object.
     */
    List<VpcVirtualRouterVO> vrvos = Collections.synchronizedList(new ArrayList<VpcVirtualRouterVO>());

    /**
     * Every router in the reply becomes a new record tied to the given VPC uuid, each with a
     * freshly generated uuid.
     */
    final void addVR(SyncAliyunVirtualRouterReply reply,String vpcUuid){
        for (AliyunVirtualRouterProperty property : reply.getVrs()) {
            VpcVirtualRouterVO vvrvo = new VpcVirtualRouterVO();
            vvrvo.setDescription(property.getDescription());
            vvrvo.setUuid(Platform.getUuid());
            vvrvo.setVpcUuid(vpcUuid);
            vvrvo.setVrId(property.getVrId());
            // Unnamed routers take their router id as name, so a router with id vrt-1 and no name
            // is stored as vrt-1.
            if (property.getvRouterName() == null) {
                vvrvo.setName(property.getVrId());
            } else {
                vvrvo.setName(property.getvRouterName());
            }
            vrvos.add(vvrvo);
        }
    }

    @Override
    public void run(final FlowTrigger trigger, Map data) {
        final List<EcsVpcVO> evvos = (List<EcsVpcVO>) data.get("aliyun.vpc.spec");
        final DataCenterVO vo = (DataCenterVO) data.get("datacenter_spec");
        // With no VPCs the flow continues at once and aliyun.virtual.router is not written.
        if (evvos == null || evvos.size() == 0) {
            trigger.next();
            return;
        }


        // query the virtual routers of every vpc, collecting them into vrvos
        new While<>(evvos).all((item,completion)->{
            EcsVpcVO vpc = (EcsVpcVO) item;
            SyncAliyunVirtualRouterMsg svrmsg = new SyncAliyunVirtualRouterMsg();
            svrmsg.setRegionId(vo.getRegionId());
            svrmsg.setVpcId(vpc.getEcsVpcId());
            svrmsg.setAccountUuid((String) data.get("aliyun.account.uuid"));
            // Each message is routed by the VPC's uuid to the aliyun.sdk service.
            bus.makeTargetServiceIdByResourceUuid(svrmsg, "aliyun.sdk",vpc.getUuid());
            bus.send(svrmsg, new CloudBusCallBack(completion) {
                @Override
                public void run(MessageReply reply) {
                    if (!reply.isSuccess()) {
                        // A failed VPC does not stop the others; the flow fails only after all
                        // replies have arrived.
                        err = reply.getError();
                    } else {
                        addVR((SyncAliyunVirtualRouterReply) reply,vpc.getUuid());
                    }
                    // Called on both branches; without it the final completion would never run.
                    completion.done();
                }
            });
        }).run(new NoErrorCompletion() {
            @Override
            public void done() {
                // Any failure discards every router gathered, even those from VPCs that succeeded.
                if (err != null) {
                    trigger.fail(err);
                } else {
                    data.put("aliyun.virtual.router", vrvos);
                    trigger.next();
                }
            }
        });
    }
}
