/*
 * One step of a data center's sync chain, bound to a single identity zone. run builds a
 * SyncAliyunDiskInnerMsg for the zone and takes the session from the "session" key of the map
 * given at construction, not from the flow's own data argument. It routes the message to the
 * aliyun.storage.disk service by the zone uuid and sends it with a callback that ends the step
 * through the same trigger.
 */
package org.fenlario.aliyun.storage.disk;

import java.util.Map;

import org.fenlario.header.aliyun.storage.disk.SyncAliyunDiskInnerMsg;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.identity.SessionInventory;
import org.fenlario.header.identityzone.IdentityZoneVO;

class AliyunDiskExtension$1
extends NoRollbackFlow {
  /**
   * Step name, e.g. sync-aliyun-disk-in-iz- followed by the zone uuid.
   */
  String __name__;
  final AliyunDiskExtension extension;
  private final IdentityZoneVO iz;
  private final Map map;

  AliyunDiskExtension$1(AliyunDiskExtension aliyunDiskExtension, IdentityZoneVO identityZoneVO, Map map) {
    this.extension = aliyunDiskExtension;
    this.iz = identityZoneVO;
    this.map = map;
    this.__name__ = String.format("sync-aliyun-disk-in-iz-%s", identityZoneVO.getUuid());
  }

  @Override
  public void run(FlowTrigger flowTrigger, Map data) {
    SyncAliyunDiskInnerMsg syncAliyunDiskInnerMsg = new SyncAliyunDiskInnerMsg();
    syncAliyunDiskInnerMsg.setIzUuid(this.iz.getUuid());
    syncAliyunDiskInnerMsg.setSession((SessionInventory) this.map.get("session"));
    this.extension.bus.makeTargetServiceIdByResourceUuid(syncAliyunDiskInnerMsg, "aliyun.storage.disk", this.iz.getUuid());
    this.extension.bus.send(syncAliyunDiskInnerMsg, new AliyunDiskExtension$1$1(this, flowTrigger, new AsyncBackup[0], this.map, flowTrigger));
  }
}
