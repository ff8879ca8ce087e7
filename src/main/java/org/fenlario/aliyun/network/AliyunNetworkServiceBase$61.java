/*
 * Chain task that deletes one ECS security group from the local store for an
 * APIDeleteEcsSecurityGroupInLocalMsg. run applies the thread-context and async-backup advice. It
 * then hands the message to the base service together with a completion that calls chain.next() on
 * either outcome. Its sync signature and its name are the same string, built from the message
 * uuid.
 */
package org.fenlario.aliyun.network;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.ChainTask;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.network.group.APIDeleteEcsSecurityGroupInLocalMsg;
import org.fenlario.header.core.AsyncBackup;

class AliyunNetworkServiceBase$61
  extends ChainTask
{
  final AliyunNetworkServiceBase base;
  private final APIDeleteEcsSecurityGroupInLocalMsg msg;

  AliyunNetworkServiceBase$61(AliyunNetworkServiceBase base, AsyncBackup backup, AsyncBackup[] backups, APIDeleteEcsSecurityGroupInLocalMsg msg)
  {
    super(backup, backups);
    this.base = base;
    this.msg = msg;
    HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
  }
  
  public String getSyncSignature()
  {
    // For uuid "sg-1" this gives "delete-ecs-security-group-local-sg-1"; two tasks for the same
    // uuid always get equal signatures.
    return String.format("delete-ecs-security-group-local-%s", new Object[] { this.msg.getUuid() });
  }
  
  public void run(SyncTaskChain chain)
  {
    SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$11$69ec0bb3(this);
    // The closure carries this at index 0 and the chain at index 1, which is where AjcClosure1
    // reads them.
    AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$6ac14efd(this, new AliyunNetworkServiceBase$61$AjcClosure1(new Object[] { this, chain }));
  }
  
  public String getName()
  {
    return String.format("delete-ecs-security-group-local-%s", new Object[] { this.msg.getUuid() });
  }

  static final void run_aroundBody0(AliyunNetworkServiceBase$61 self, SyncTaskChain chain)
  {
    // chain is passed twice, once as the completion's backup argument and once as the chain it
    // will advance; the backups array is empty.
    AliyunNetworkServiceBase.access$11(self.base, self.msg, new AliyunNetworkServiceBase$61$1(self, chain, new AsyncBackup[0], chain));
  }
}
