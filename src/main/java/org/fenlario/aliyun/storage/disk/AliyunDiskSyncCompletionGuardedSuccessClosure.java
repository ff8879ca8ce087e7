/*
 * Outer success closure for the async-backup advice: run passes the completion in args[0] on to
 * doSuccessGuarded, which adds the single-call layer.
 */
package org.fenlario.aliyun.storage.disk;

import org.aspectj.runtime.internal.AroundClosure;

public class AliyunDiskSyncCompletionGuardedSuccessClosure extends AroundClosure {
    public AliyunDiskSyncCompletionGuardedSuccessClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        AliyunDiskSyncCompletion.doSuccessGuarded((AliyunDiskSyncCompletion)args[0]);
        return null;
    }
}
