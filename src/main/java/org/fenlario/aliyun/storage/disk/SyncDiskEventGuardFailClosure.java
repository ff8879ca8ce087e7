/*
 * Closure the async-backup around advice proceeds through on failure: run calls guardFail with the
 * completion at index 0 and the captured error code at index 1.
 */
package org.fenlario.aliyun.storage.disk;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SyncDiskEventGuardFailClosure extends AroundClosure {
    public SyncDiskEventGuardFailClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] state) {
        Object[] args = this.state;
        SyncDiskEventCompletion.guardFail((SyncDiskEventCompletion) state[0], (ErrorCode) args[1]);
        return null;
    }
}
