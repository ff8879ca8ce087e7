/*
 * Carries a call to AliyunDiskManagerImpl.handle_aroundBody4 for an
 * APIDeleteAliyunDiskFromRemoteMsg through an AspectJ around advice. run takes manager, message
 * and join point from captured state slots 0, 1 and 2 and always returns null.
 */
package org.fenlario.aliyun.storage.disk;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.aliyun.storage.disk.APIDeleteAliyunDiskFromRemoteMsg;

public class HandleDeleteRemoteClosure extends AroundClosure {
    public HandleDeleteRemoteClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] params) {
        Object[] state = this.state;
        AliyunDiskManagerImpl.handle_aroundBody4((AliyunDiskManagerImpl) state[0], (APIDeleteAliyunDiskFromRemoteMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}
