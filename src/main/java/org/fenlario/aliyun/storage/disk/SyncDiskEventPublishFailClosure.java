/*
 * Innermost fail closure: run calls publishFail with the completion from its argument array and
 * the error code captured at index 1 of its state.
 */
package org.fenlario.aliyun.storage.disk;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SyncDiskEventPublishFailClosure extends AroundClosure {
    public SyncDiskEventPublishFailClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] state) {
        Object[] args = this.state;
        SyncDiskEventCompletion.publishFail((SyncDiskEventCompletion) state[0], (ErrorCode) args[1]);
        return null;
    }
}
