/*
 * Handles the reply to the detach request sent during rollback. run applies the thread-context
 * setup, then goes through AsyncBackupAspect's around advice into run_aroundBody0 via
 * AttachEipToEcsInstanceFlow$2$AjcClosure1. That body clears the EIP row's allocation, sets it
 * back to Available, and then continues the rollback.
 */
package org.fenlario.aliyun.network.eip;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.hybrid.network.eip.HybridEipAddressInventory;
import org.fenlario.header.hybrid.network.eip.HybridEipAddressVO;
import org.fenlario.header.hybrid.network.eip.HybridEipStatus;
import org.fenlario.header.message.MessageReply;

class AttachEipToEcsInstanceFlow$2 extends CloudBusCallBack {
   final AttachEipToEcsInstanceFlow flow;
   private final HybridEipAddressInventory eip;
   private final FlowRollback trigger;

   AttachEipToEcsInstanceFlow$2(AttachEipToEcsInstanceFlow flow, AsyncBackup backup, AsyncBackup[] backups, HybridEipAddressInventory eip, FlowRollback trigger) {
      super(backup, backups);
      this.flow = flow;
      this.eip = eip;
      this.trigger = trigger;
      HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
   }

   public void run(MessageReply reply) {
      SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
      AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
      Object[] os = new Object[2];
      os[0] = this;
      // The closure reads the reply from index 1, so this layout must match it.
      os[1] = reply;
      aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$8$f9de9980(this,
              new AttachEipToEcsInstanceFlow$2$AjcClosure1(os));
   }

   /**
    * The reply's outcome is not checked, so the row reset and the rollback happen alike on success
    * and failure.
    */
   static final void run_aroundBody0(AttachEipToEcsInstanceFlow$2 callBack, MessageReply reply) {
      HybridEipAddressVO hvo = (HybridEipAddressVO)callBack.flow.dbf.findByUuid(callBack.eip.getUuid(), HybridEipAddressVO.class);
      // If the row is gone, the reset is skipped, but rollback still proceeds.
      if(hvo != null) {
         hvo.setAllocateResourceUuid(null);
         hvo.setAllocateResourceType(null);
         hvo.setStatus(HybridEipStatus.Available);
         callBack.flow.dbf.update(hvo);
      }

      // This is reached on every path, so the rollback chain always moves on past this flow.
      callBack.trigger.rollback();
   }
}
