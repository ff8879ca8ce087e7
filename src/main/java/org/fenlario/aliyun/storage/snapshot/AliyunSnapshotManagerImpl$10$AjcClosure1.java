/*
 * Around-advice closure for a finished local-deletion flow: its run method takes the handler from
 * its run arguments and the data map from index 1 of its captured state, then calls
 * handle_aroundBody0.
 */
package org.fenlario.aliyun.storage.snapshot;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class AliyunSnapshotManagerImpl$10$AjcClosure1 extends AroundClosure {
    public AliyunSnapshotManagerImpl$10$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = super.state;
        AliyunSnapshotManagerImpl$10.handle_aroundBody0((AliyunSnapshotManagerImpl$10) args[0], (Map) state[1]);
        return null;
    }
}
