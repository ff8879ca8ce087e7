/*
 * Receives the CloudBus reply to the EIP allocation request. Wrapped by thread-context and
 * async-backup advice, it either records the returned ip on the ECS row and advances the flow, or
 * fails the flow with the reply's error. The flow, the ECS inventory and the trigger are captured
 * at construction and read by the static body method.
 */
package org.fenlario.aliyun.ecs;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.ecs.EcsInstanceInventory;
import org.fenlario.header.aliyun.network.eip.AllocateEipToEcsReply;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

/**
 * Reply callback of AllocateEipToEcsMsg: saves the allocated ip to the ecs and continues the flow
 */
class AllocatePublicIpToEcsInstanceFlow$1
  extends CloudBusCallBack
{
  final AllocatePublicIpToEcsInstanceFlow flow;
  private final EcsInstanceInventory ecs;
  private final FlowTrigger trigger;

  AllocatePublicIpToEcsInstanceFlow$1(AllocatePublicIpToEcsInstanceFlow flow, AsyncBackup backup, AsyncBackup[] backups, EcsInstanceInventory ecs, FlowTrigger trigger)
  {
    super(backup, backups);
    // The thread-context advice runs only after all three fields are set, at the end of
    // construction.
    this.flow = flow;this.ecs = ecs;this.trigger = trigger;HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
  }
  
  public void run(MessageReply reply)
  {
    MessageReply localMessageReply1 = reply;SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);

    // The reply body does not run here directly. It is packed with this callback into a closure
    // and handed to AsyncBackupAspect's around advice, which reaches run_aroundBody0 through that
    // closure.
    AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new AllocatePublicIpToEcsInstanceFlow$1$AjcClosure1(new Object[] { this, localMessageReply1 }));
  }
  
  static final void run_aroundBody0(AllocatePublicIpToEcsInstanceFlow$1 callback, MessageReply reply)
  {
    if (reply.isSuccess())
    {
      // A success reply must be an AllocateEipToEcsReply. A null ip leaves the row untouched, but
      // the flow still advances.
      AllocateEipToEcsReply reply1 = (AllocateEipToEcsReply)reply.castReply();
      callback.flow.updatePublicIpForEcs(reply1.getIp(), callback.ecs.getUuid());
      callback.trigger.next();
    }
    else
    {
      callback.trigger.fail(reply.getError());
    }
  }
}
