/*
 * Closure that AsyncSafeAspect's around advice runs to execute deleteRemoteSnapshotBody for one
 * snapshot.
 */
package org.fenlario.aliyun.storage.snapshot;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.aliyun.storage.snapshot.AliyunSnapshotInventory;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.identity.SessionInventory;

public class AliyunSnapshotCascadeExtension$AjcClosure5 extends AroundClosure {
    public AliyunSnapshotCascadeExtension$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // There are six state slots, in the order deleteRemoteSnapshot stored them: extension,
        // session, inventory, error list, completion, join point; a different order would make
        // these casts throw ClassCastException.
        AliyunSnapshotCascadeExtension.deleteRemoteSnapshotBody((AliyunSnapshotCascadeExtension)state[0],
                (SessionInventory)state[1], (AliyunSnapshotInventory)state[2], (ErrorCodeList)state[3],
                (NoErrorCompletion)state[4], (JoinPoint)state[5]);
        return null;
    }
}
