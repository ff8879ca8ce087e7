/*
 * Innermost success closure: run passes the completion in args[0] to
 * AliyunDiskSyncCompletion.doSuccess and returns null.
 */
package org.fenlario.aliyun.storage.disk;

import org.aspectj.runtime.internal.AroundClosure;

public class AliyunDiskSyncCompletionSuccessClosure extends AroundClosure {
    public AliyunDiskSyncCompletionSuccessClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        AliyunDiskSyncCompletion.doSuccess((AliyunDiskSyncCompletion)args[0]);
        return null;
    }
}
