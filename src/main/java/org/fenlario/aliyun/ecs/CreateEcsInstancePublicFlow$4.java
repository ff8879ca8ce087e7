/*
 * Chain step that builds and sends the request to create the cloud instance. It copies the name,
 * description, bandwidth, password, root volume category and optional private address from the
 * inventory. It resolves the image according to the image type and looks up the security group,
 * zone and vSwitch records by uuid to get their remote ids. The instance type comes from this
 * chain's "type" entry. The request is routed to "aliyun.sdk" by the instance uuid, and
 * CreateEcsInstancePublicFlow$4$1 handles the reply against flowData.
 */
package org.fenlario.aliyun.ecs;

import java.util.Map;

import org.fenlario.header.aliyun.ecs.CreateEcsInnerMsg;
import org.fenlario.header.aliyun.ecs.CreateEcsInstanceMsg;
import org.fenlario.header.aliyun.ecs.EcsInstanceInventory;
import org.fenlario.header.aliyun.image.EcsImageInventory;
import org.fenlario.header.aliyun.image.EcsImageVO;
import org.fenlario.header.aliyun.network.group.EcsSecurityGroupVO;
import org.fenlario.header.aliyun.network.vpc.EcsVSwitchVO;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.identityzone.IdentityZoneVO;

class CreateEcsInstancePublicFlow$4 extends NoRollbackFlow {
    String __name__ = "create-ecs-instance-public";
    final CreateEcsInstancePublicFlow flow;
    private final CreateEcsInnerMsg msg;

    private final String regionId;
    private final EcsInstanceInventory ecs;
    // data of the enclosing flow, not of this inner chain
    private final Map flowData;

    CreateEcsInstancePublicFlow$4(CreateEcsInstancePublicFlow flow, CreateEcsInnerMsg msg, String regionId, EcsInstanceInventory ecs, Map flowData) {
        this.flow = flow;
        this.msg = msg;
        this.regionId = regionId;
        this.ecs = ecs;
        this.flowData = flowData;
    }

    public void run(FlowTrigger trigger, Map data) {
                          CreateEcsInstanceMsg cemsg = new CreateEcsInstanceMsg();
                          cemsg.setAccountUuid(this.msg.getSession().getAccountUuid());
                          cemsg.setRegionId(this.regionId);
                          cemsg.setDescription(this.ecs.getDescription());
                          cemsg.setEcsName(this.ecs.getName());
                          EcsImageInventory image = new EcsImageInventory();
                          // For "ecs", the image record is loaded by the request's image uuid. For
                          // "local", an image inventory must be present under
                          // "ecs.image.instance.spec" in flowData. Any other value keeps the
                          // inventory built just above, and a null image type throws
                          // NullPointerException at this switch.
                          switch (this.msg.getImageType()) {
                              case "ecs":
                                  image = EcsImageInventory.valueOf((EcsImageVO) this.flow.dbf.findByUuid(this.msg.getImageUuid(), EcsImageVO.class));
                                  break;
                              case "local":
                                  image = (EcsImageInventory) this.flowData.get("ecs.image.instance.spec");
                                  break;
                              default:
                                  break;
        }

                          cemsg.setImageId(image.getEcsImageId());
        this.ecs.setEcsImageUuid(image.getUuid());
        // The type is read from this step's own data map under "type", the same value the
        // request's instance type gets below.
        this.ecs.setEcsInstanceType((String) data.get("type"));
        cemsg.setInternetBandwidthMb(this.ecs.getEcsBandWidth());

        // Each findByUuid result is dereferenced at once, so the security group, zone and vSwitch
        // records must exist or this step throws before anything is sent.
        cemsg.setSecurityGroupId(((EcsSecurityGroupVO) this.flow.dbf.findByUuid(this.ecs.getEcsSecurityGroupUuid(), EcsSecurityGroupVO.class)).getSecurityGroupId());
        cemsg.setRootPassword(this.ecs.getEcsInstanceRootPassword());
        cemsg.setZoneId(((IdentityZoneVO) this.flow.dbf.findByUuid(this.ecs.getIdentityZoneUuid(), IdentityZoneVO.class)).getZoneId());
        cemsg.setRootVolumeCategory(this.ecs.getEcsRootVolumeCategory());
        cemsg.setvSwitchId(((EcsVSwitchVO) this.flow.dbf.findByUuid(this.ecs.getEcsVSwitchUuid(), EcsVSwitchVO.class)).getvSwitchId());
        // A private address is sent only when the inventory already holds one; otherwise the field
        // stays unset on the request.
        if (this.ecs.getPrivateIpAddress() != null) {
            cemsg.setPrivateIpAddress(this.ecs.getPrivateIpAddress());
        }
        cemsg.setInstanceType((String) data.get("type"));
        this.flow.bus.makeTargetServiceIdByResourceUuid(cemsg, "aliyun.sdk", this.ecs.getUuid());
        this.flow.bus.send(cemsg, new CreateEcsInstancePublicFlow$4$1(this, trigger, new AsyncBackup[0], this.ecs, this.flowData, trigger));
    }
}
