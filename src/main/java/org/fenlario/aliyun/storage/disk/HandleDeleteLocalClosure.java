/*
 * Carries a call to AliyunDiskManagerImpl.handle_aroundBody0 for an
 * APIDeleteAliyunDiskFromLocalMsg through an AspectJ around advice. run takes manager, message and
 * join point from captured state slots 0, 1 and 2 and always returns null.
 */
package org.fenlario.aliyun.storage.disk;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.aliyun.storage.disk.APIDeleteAliyunDiskFromLocalMsg;

public class HandleDeleteLocalClosure extends AroundClosure {
    public HandleDeleteLocalClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] params) {
        Object[] state = this.state;
        AliyunDiskManagerImpl.handle_aroundBody0((AliyunDiskManagerImpl) state[0], (APIDeleteAliyunDiskFromLocalMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}
