/*
 * Around-advice closure for a snapshot update's failure path: its run method takes the completion
 * from its run arguments and the error code from index 1 of its captured state, then calls
 * fail_aroundBody4.
 */
package org.fenlario.aliyun.storage.snapshot;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class AliyunSnapshotManagerImpl$1$AjcClosure5 extends AroundClosure {
    public AliyunSnapshotManagerImpl$1$AjcClosure5(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = super.state;
        AliyunSnapshotManagerImpl$1.fail_aroundBody4((AliyunSnapshotManagerImpl$1) args[0], (ErrorCode) state[1]);
        return null;
    }
}
