/*
 * Around-advice closure that resumes a snapshot update's success path: its run method passes the
 * completion at index 0 of its arguments to success_aroundBody0 and returns null.
 */
package org.fenlario.aliyun.storage.snapshot;

import org.aspectj.runtime.internal.AroundClosure;

public class AliyunSnapshotManagerImpl$1$AjcClosure1 extends AroundClosure {
    public AliyunSnapshotManagerImpl$1$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = super.state;
        AliyunSnapshotManagerImpl$1.success_aroundBody0((AliyunSnapshotManagerImpl$1) args[0]);
        return null;
    }
}
