/*
 * Removes the local disk record through the extension's dbf and then advances the flow, as a step
 * with no rollback.
 */
package org.fenlario.aliyun.storage.disk;

import java.util.Map;

import org.fenlario.header.aliyun.storage.disk.AliyunDiskVO;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class AliyunDiskCascadeExtension$8
extends NoRollbackFlow {
    final AliyunDiskCascadeExtension extension;
    private final AliyunDiskVO vo;

    AliyunDiskCascadeExtension$8(AliyunDiskCascadeExtension extension, AliyunDiskVO vo) {
        this.extension = extension;
        this.vo = vo;
    }

    public void run(FlowTrigger trigger, Map data) {
        // Removal runs synchronously before next, so any step after this one runs with the row
        // already gone.
        this.extension.dbf.remove(this.vo);
        trigger.next();
    }
}
