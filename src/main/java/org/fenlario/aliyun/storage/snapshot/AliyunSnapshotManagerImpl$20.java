/*
 * Handles the reply to a remote snapshot sync. On success it passes the remote reply, the
 * data-center UUID and the account UUID to the manager's syncSnapshots. It stores the "all" list
 * on the inner reply and, if the "del" list is not empty, runs a "deletion.delete" cascade before
 * signalling the completion. A failed reply goes straight to the completion with its error. run
 * enters the body through the thread-context and async-backup advice using
 * AliyunSnapshotManagerImpl$20$AjcClosure1.
 */
package org.fenlario.aliyun.storage.snapshot;

import java.util.List;
import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.storage.snapshot.AliyunSnapshotVO;
import org.fenlario.header.aliyun.storage.snapshot.SyncAliyunSnapshotInnerMsg;
import org.fenlario.header.aliyun.storage.snapshot.SyncAliyunSnapshotInnerReply;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.message.MessageReply;

class AliyunSnapshotManagerImpl$20
  extends CloudBusCallBack
{
  final AliyunSnapshotManagerImpl manager;
  private final SyncAliyunSnapshotInnerMsg msg;
  /**
   * Set before either completion path runs, so it holds the inventories whether or not a deletion
   * follows.
   */
  private final SyncAliyunSnapshotInnerReply innerReply;
  private final Completion completion;

  AliyunSnapshotManagerImpl$20(AliyunSnapshotManagerImpl manager, AsyncBackup backup, AsyncBackup[] backups, SyncAliyunSnapshotInnerMsg msg, SyncAliyunSnapshotInnerReply innerReply, Completion completion)
  {
    super(backup, backups);
    this.manager = manager;
    this.msg = msg;
    this.innerReply = innerReply;
    this.completion = completion;
    HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
  }
  
  public void run(MessageReply reply)
  {
    // apply the thread-context advice, then run the body through the async-backup around advice
    SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
    AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
    // run_aroundBody0 receives the reply through the closure, which reads it from state[1]. Slot 0
    // must hold the callback and slot 1 the reply.
    Object[] args = new Object[2];
    args[0] = this;
    args[1] = reply;
    aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new AliyunSnapshotManagerImpl$20$AjcClosure1(args));
  }

  static final void run_aroundBody0(AliyunSnapshotManagerImpl$20 self, MessageReply reply)
  {
    if (reply.isSuccess())
    {
      SyncAliyunSnapshotRemoteReply rpl = (SyncAliyunSnapshotRemoteReply)reply.castReply();
      // The account UUID comes from the session of the original sync message.
      Map result = self.manager.syncSnapshots(rpl, self.msg.getDataCenterUuid(), self.msg.getSession().getAccountUuid());
      // syncSnapshots must return both "del" and "all" entries, because delList.size() below needs
      // a non-null list.
      List delList = (List)result.get("del");
      List addList = (List)result.get("all");
      self.innerReply.setInventories(addList);
      final String issuer = AliyunSnapshotVO.class.getSimpleName();
      // With two entries in "del", the cascade runs and success waits for it. With none, success
      // is reported at once.
      if (delList.size() > 0) {
        // self.completion is passed both as the backup and as the completion to forward to, with
        // an empty backup array. The issuer is the simple name of AliyunSnapshotVO.
        self.manager.casf.asyncCascade("deletion.delete", issuer, delList, new AliyunSnapshotManagerImpl$20$1(self, self.completion, new AsyncBackup[0], self.completion));
      } else {
        self.completion.success();
      }
    }
    else
    {
      // On this path the inner reply gets no inventories.
      self.completion.fail(reply.getError());
    }
  }
}
