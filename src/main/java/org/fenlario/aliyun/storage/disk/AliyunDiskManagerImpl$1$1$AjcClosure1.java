/*
 * Around-advice closure that, once the advice proceeds, advances the flow trigger of the
 * completion held in state slot 0 by calling triggerNext.
 */
package org.fenlario.aliyun.storage.disk;

import org.aspectj.runtime.internal.AroundClosure;

public class AliyunDiskManagerImpl$1$1$AjcClosure1 extends AroundClosure {
    public AliyunDiskManagerImpl$1$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] state) {
        Object[] args = this.state;
        AliyunDiskManagerImpl$1$1.triggerNext(((AliyunDiskManagerImpl$1$1)state[0]));
        return null;
    }
}
