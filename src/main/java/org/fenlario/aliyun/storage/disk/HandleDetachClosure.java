/*
 * Carries a call to AliyunDiskManagerImpl.handle_aroundBody8 for an APIDetachAliyunDiskFromEcsMsg
 * through an AspectJ around advice. run reads manager, message and join point from captured state
 * slots 0 to 2 rather than from params.
 */
package org.fenlario.aliyun.storage.disk;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.aliyun.storage.disk.APIDetachAliyunDiskFromEcsMsg;

public class HandleDetachClosure extends AroundClosure {
    public HandleDetachClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] params) {
        Object[] state = this.state;
        AliyunDiskManagerImpl.handle_aroundBody8((AliyunDiskManagerImpl) state[0], (APIDetachAliyunDiskFromEcsMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}
