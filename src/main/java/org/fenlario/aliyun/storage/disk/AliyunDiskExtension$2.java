/*
 * Done handler of a data center's sync chain: after the thread-context and async-backup advice,
 * its body reports success to the caller's completion and ignores the chain's data map.
 */
package org.fenlario.aliyun.storage.disk;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowDoneHandler;

class AliyunDiskExtension$2
extends FlowDoneHandler {
  final AliyunDiskExtension extension;
  /**
   * Caller's completion from syncDisk(DataCenterInventory); the same object is also handed to the
   * superclass constructor as its backup.
   */
  private final Completion completion;

  AliyunDiskExtension$2(AliyunDiskExtension aliyunDiskExtension, AsyncBackup backup, AsyncBackup[] backups, Completion completion) {
    super(backup, backups);
    this.extension = aliyunDiskExtension;
    this.completion = completion;
    HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
  }

  public void handle(Map map) {
    SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
    AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this, new AliyunDiskExtension$2$AjcClosure1(new Object[]{this, map}));
  }

  static final void handle_aroundBody0(AliyunDiskExtension$2 self, Map map) {
    self.completion.success();
  }
}
