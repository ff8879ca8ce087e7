/*
 * Handles the reply to the EIP attach request. run first applies the thread-context setup. It then
 * passes the reply through AsyncBackupAspect's around advice, which proceeds through
 * AttachEipToEcsInstanceFlow$1$AjcClosure1 into run_aroundBody0. On success that body marks the
 * EIP's database row as in use by the ECS instance, sets the "attached" flag that the flow's
 * rollback checks, and advances the flow. On failure it fails the flow with the reply's error.
 */
package org.fenlario.aliyun.network.eip;

import java.sql.Timestamp;
import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.ecs.EcsInstanceInventory;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.hybrid.network.eip.EipAttachType;
import org.fenlario.header.hybrid.network.eip.HybridEipAddressInventory;
import org.fenlario.header.hybrid.network.eip.HybridEipAddressVO;
import org.fenlario.header.hybrid.network.eip.HybridEipStatus;
import org.fenlario.header.message.MessageReply;

class AttachEipToEcsInstanceFlow$1 extends CloudBusCallBack {
   final AttachEipToEcsInstanceFlow flow;
   private final HybridEipAddressInventory eip;
   private final EcsInstanceInventory ecs;
   private final Map data;
   private final FlowTrigger trigger;

   AttachEipToEcsInstanceFlow$1(AttachEipToEcsInstanceFlow flow, AsyncBackup backup, AsyncBackup[] backups, HybridEipAddressInventory eip, EcsInstanceInventory ecs, Map data, FlowTrigger trigger) {
      super(backup, backups);
      this.flow = flow;
      this.eip = eip;
      this.ecs = ecs;
      this.data = data;
      this.trigger = trigger;
      HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
   }

   public void run(MessageReply reply) {
      SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
      AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
      // Slot 0 must hold the callback and slot 1 the reply, because the closure reads them at
      // those indices.
      Object[] os = new Object[2];
      os[0] = this;
      os[1] = reply;
      aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$8$f9de9980(this,
              new AttachEipToEcsInstanceFlow$1$AjcClosure1(os));
   }

   static final void run_aroundBody0(AttachEipToEcsInstanceFlow$1 callBack, MessageReply reply) {
      if(reply.isSuccess()) {
         // The row is looked up by the inventory's UUID, and the result is used without a null
         // check.
         HybridEipAddressVO eipvo = (HybridEipAddressVO)callBack.flow.dbf.findByUuid(callBack.eip.getUuid(), HybridEipAddressVO.class);
         eipvo.setAllocateResourceType(EipAttachType.EcsInstance.toString());
         eipvo.setAllocateResourceUuid(callBack.ecs.getUuid());
         eipvo.setStatus(HybridEipStatus.InUse);
         eipvo.setAllocateTime(new Timestamp(System.currentTimeMillis()));
         // The name joins the fixed tag, the ECS UUID and getCurrentTime's yyyyMMdd-HHmmss stamp,
         // in the form created.by.zstack:[<ecs uuid>.<stamp>].
         eipvo.setName(String.format("%s:[%s.%s]", new Object[]{"created.by.zstack", callBack.ecs.getUuid(), callBack.flow.getCurrentTime()}));
         // Rollback sends a detach only when this key is present, and it is put only on a
         // successful reply.
         callBack.data.put("attached", "true");
         // updateAndRefresh writes the changed fields before next, so the following flows see the
         // EIP as InUse.
         callBack.flow.dbf.updateAndRefresh(eipvo);
         callBack.trigger.next();
      } else {
         callBack.trigger.fail(reply.getError());
      }

   }
}
