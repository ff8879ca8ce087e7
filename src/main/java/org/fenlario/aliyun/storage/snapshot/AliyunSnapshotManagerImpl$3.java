/*
 * Flow step without rollback: it runs the "deletion.check" cascade over ctx under the given issuer
 * and lets AliyunSnapshotManagerImpl$3$1 move the flow on or fail it.
 */
package org.fenlario.aliyun.storage.snapshot;

import java.util.List;
import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class AliyunSnapshotManagerImpl$3
  extends NoRollbackFlow
{
  final AliyunSnapshotManagerImpl manager;
  private final String issuer;
  private final List ctx;

  AliyunSnapshotManagerImpl$3(AliyunSnapshotManagerImpl manager, String issuer, List ctx)
  {
    this.manager = manager;
    this.issuer = issuer;
    this.ctx = ctx;
  }
  
  public void run(FlowTrigger trigger, Map data)
  {
    // The trigger is passed both as the backup and as the target, with an empty backup array. The
    // flow data map is not read.
    this.manager.casf.asyncCascade("deletion.check", this.issuer, this.ctx, new AliyunSnapshotManagerImpl$3$1(this, trigger, new AsyncBackup[0], trigger));
  }
}
