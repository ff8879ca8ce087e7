/*
 * Innermost fail closure: run hands the completion from args[0] and the error code from state[1]
 * to AliyunDiskSyncCompletion.doFail, then returns null.
 */
package org.fenlario.aliyun.storage.disk;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class AliyunDiskSyncCompletionFailClosure extends AroundClosure {
    public AliyunDiskSyncCompletionFailClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        AliyunDiskSyncCompletion.doFail((AliyunDiskSyncCompletion)args[0],(ErrorCode)state[1]);
        return null;
    }
}
