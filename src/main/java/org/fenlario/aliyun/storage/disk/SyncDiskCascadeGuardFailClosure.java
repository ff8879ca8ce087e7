/*
 * Closure the async-backup around advice proceeds through on failure: run calls guardFail with the
 * completion at index 0 and the captured error code at index 1.
 */
package org.fenlario.aliyun.storage.disk;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SyncDiskCascadeGuardFailClosure extends AroundClosure {
    public SyncDiskCascadeGuardFailClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] state) {
        Object[] args = this.state;
        SyncDiskCascadeCompletion.guardFail((SyncDiskCascadeCompletion) state[0], (ErrorCode) args[1]);
        return null;
    }
}
