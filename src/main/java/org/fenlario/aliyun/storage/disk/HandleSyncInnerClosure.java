/*
 * Carries a call to AliyunDiskManagerImpl.handle_aroundBody14 for a SyncAliyunDiskInnerMsg through
 * an AspectJ around advice. run reads manager, message and join point from captured state slots 0
 * to 2 rather than from params.
 */
package org.fenlario.aliyun.storage.disk;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.aliyun.storage.disk.SyncAliyunDiskInnerMsg;

public class HandleSyncInnerClosure extends AroundClosure {
    public HandleSyncInnerClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] params) {
        Object[] state = this.state;
        AliyunDiskManagerImpl.handle_aroundBody14((AliyunDiskManagerImpl) state[0], (SyncAliyunDiskInnerMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}
