/*
 * Bus callback that receives the reply to one identity zone's disk-sync message. run applies the
 * thread-context and async-backup advice before the advised body inspects the reply. On success
 * the body casts the reply to SyncAliyunDiskInnerReply and hands its disk inventories, the shared
 * data map and a fresh completion to the extension's afterSyncDisk. On failure it fails the flow
 * trigger with the reply's error, and afterSyncDisk is not called.
 */
package org.fenlario.aliyun.storage.disk;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.storage.disk.SyncAliyunDiskInnerReply;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class AliyunDiskExtension$1$1
extends CloudBusCallBack {
  final AliyunDiskExtension$1 outer;
  /**
   * Same data map the zone flow was built with, passed on unchanged to afterSyncDisk.
   */
  private final Map map;
  private final FlowTrigger trigger;

  AliyunDiskExtension$1$1(AliyunDiskExtension$1 o, AsyncBackup backup, AsyncBackup[] backups, Map map, FlowTrigger flowTrigger) {
    super(backup, backups);
    this.outer = o;
    this.map = map;
    this.trigger = flowTrigger;
    HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
  }

  @Override
  public void run(MessageReply messageReply) {
    SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
    AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new AliyunDiskExtension$1$1$AjcClosure1(new Object[]{this, messageReply}));
  }

  static final void run_aroundBody0(AliyunDiskExtension$1$1 self, MessageReply messageReply) {
    if (messageReply.isSuccess()) {
      SyncAliyunDiskInnerReply syncAliyunDiskInnerReply = (SyncAliyunDiskInnerReply) messageReply.castReply();
      // The trigger goes to the new completion twice: once as the superclass backup, once as the
      // target of its outcome.
      self.outer.extension.afterSyncDisk(syncAliyunDiskInnerReply.getInventories(), self.map,
          new AliyunDiskExtension$1$1$1(self, self.trigger, new AsyncBackup[0], self.trigger));
    } else {
      self.trigger.fail(messageReply.getError());
    }
  }
}
