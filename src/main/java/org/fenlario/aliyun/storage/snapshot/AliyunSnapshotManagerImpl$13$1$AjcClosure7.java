/*
 * Around-advice closure whose run method takes the completion from its run arguments and the error
 * code from index 1 of its captured state, then calls
 * AliyunSnapshotManagerImpl$13$1.fail_aroundBody6.
 */
package org.fenlario.aliyun.storage.snapshot;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class AliyunSnapshotManagerImpl$13$1$AjcClosure7 extends AroundClosure {
    public AliyunSnapshotManagerImpl$13$1$AjcClosure7(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = super.state;
        AliyunSnapshotManagerImpl$13$1.fail_aroundBody6((AliyunSnapshotManagerImpl$13$1) args[0], (ErrorCode) state[1]);
        return null;
    }
}
