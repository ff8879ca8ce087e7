/*
 * Closure that AsyncSafeAspect's around advice runs to execute deleteSnapshotStepBody, one step of
 * the force-delete loop.
 */
package org.fenlario.aliyun.storage.snapshot;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.aliyun.storage.snapshot.AliyunSnapshotInventory;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.hybrid.core.HybridCascadeAction;

public class AliyunSnapshotCascadeExtension$AjcClosure9 extends AroundClosure {
    public AliyunSnapshotCascadeExtension$AjcClosure9(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // There are six state slots, in deleteSnapshotStep's order: extension, action, shared
        // error list, snapshot, loop completion, join point; the casts throw ClassCastException if
        // that order changes.
        AliyunSnapshotCascadeExtension.deleteSnapshotStepBody((AliyunSnapshotCascadeExtension)state[0],
                (HybridCascadeAction)state[1], (ErrorCodeList)state[2],
                (AliyunSnapshotInventory)state[3], (WhileCompletion)state[4], (JoinPoint)state[5]);
        return null;
    }
}
