/*
 * Handles the reply to a remote snapshot update. On success it copies the name and description
 * from the update message into the snapshot record, saves the record and reports success. On
 * failure it passes the reply's error to the completion. run hands the callback and the reply, in
 * a two-slot array, to the async-backup around advice, wrapped in
 * AliyunSnapshotManagerImpl$2$AjcClosure1, which leads to run_aroundBody0.
 */
package org.fenlario.aliyun.storage.snapshot;

import java.util.Optional;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.storage.snapshot.AliyunSnapshotVO;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.message.MessageReply;

class AliyunSnapshotManagerImpl$2
  extends CloudBusCallBack
{
  final AliyunSnapshotManagerImpl manager;
  /**
   * The update message that holds the requested values; it is read only when the reply succeeds.
   */
  private final UpdateAliyunSnapshotRemoteMsg umsg;
  private final AliyunSnapshotVO vo;
  private final Completion completion;

  AliyunSnapshotManagerImpl$2(AliyunSnapshotManagerImpl manager, AsyncBackup backup, AsyncBackup[] backups, UpdateAliyunSnapshotRemoteMsg umsg, AliyunSnapshotVO vo, Completion completion)
  {
    super(backup, backups);
    this.manager = manager;
    this.umsg = umsg;
    this.vo = vo;
    this.completion = completion;
    // The HasThreadContextAspect after-advice receives the new callback once all fields are set.
    HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
  }
  
  public void run(MessageReply reply)
  {
    // apply the thread-context advice, then run the body through the async-backup around advice
    SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
    AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
    Object[] args = new Object[2];
    args[0] = this;
    args[1] = reply;
    aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new AliyunSnapshotManagerImpl$2$AjcClosure1(args));
  }

  static final void run_aroundBody0(AliyunSnapshotManagerImpl$2 self, MessageReply reply)
  {
    if (reply.isSuccess())
    {
      // Optional.of needs a non-null message. A null name or description maps to an empty
      // Optional, so that field keeps its current value in the record.
      Optional.of(self.umsg).map(UpdateAliyunSnapshotRemoteMsg::getName).ifPresent(name -> {
        self.vo.setName(name);
      });
      Optional.of(self.umsg).map(UpdateAliyunSnapshotRemoteMsg::getDescription).ifPresent(d -> {
        self.vo.setDescription(d);
      });
      // The record is written once, after both fields are copied, and success is reported only
      // after that write.
      self.manager.dbf.updateAndRefresh(self.vo);
      self.completion.success();
    }
    else
    {
      // On failure the record is not changed.
      self.completion.fail(reply.getError());
    }
  }
}
