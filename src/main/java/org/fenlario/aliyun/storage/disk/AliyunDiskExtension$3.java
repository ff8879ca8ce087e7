/*
 * Error handler of a data center's sync chain: after the thread-context and async-backup advice,
 * its body fails the caller's completion with the chain's error code and ignores the data map.
 */
package org.fenlario.aliyun.storage.disk;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;

class AliyunDiskExtension$3
extends FlowErrorHandler {
  final AliyunDiskExtension extension;
  /**
   * Caller's completion from syncDisk(DataCenterInventory), also handed to the superclass as its
   * backup; it is the same object the done handler completes on success.
   */
  private final Completion completion;

  AliyunDiskExtension$3(AliyunDiskExtension aliyunDiskExtension, AsyncBackup backup, AsyncBackup[] backups, Completion completion) {
    super(backup, backups);
    this.extension = aliyunDiskExtension;
    this.completion = completion;
    HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
  }

  public void handle(ErrorCode errorCode, Map map) {
    SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
    AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this, new AliyunDiskExtension$3$AjcClosure1(new Object[]{this, errorCode, map}));
  }

  static final void handle_aroundBody0(AliyunDiskExtension$3 self, ErrorCode errorCode, Map map) {
    self.completion.fail(errorCode);
  }
}
