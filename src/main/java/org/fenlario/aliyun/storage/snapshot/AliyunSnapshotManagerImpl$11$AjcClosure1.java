/*
 * Around-advice closure for a failed local-deletion flow: its run method takes the handler from
 * its run arguments and the error code and data map from indexes 1 and 2 of its captured state.
 */
package org.fenlario.aliyun.storage.snapshot;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class AliyunSnapshotManagerImpl$11$AjcClosure1 extends AroundClosure {
    public AliyunSnapshotManagerImpl$11$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = super.state;
        AliyunSnapshotManagerImpl$11.handle_aroundBody0((AliyunSnapshotManagerImpl$11) args[0], (ErrorCode) state[1],
                (Map) state[2]);

        return null;
    }
}
