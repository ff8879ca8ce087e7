package org.fenlario.aliyun.storage.disk;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

/**
 * Around-advice closure that runs run_aroundBody2 with the SyncTaskChain from captured slot 1.
 */
public class AliyunDiskManagerImpl$14$AjcClosure3 extends AroundClosure {
    /**
     * The captured array must keep the SyncTaskChain at index 1, because run casts that slot
     * directly.
     */
    public AliyunDiskManagerImpl$14$AjcClosure3(Object[] args) {
        super(args);
    }

    /**
     * The instance is taken from slot 0 of the state the advice supplies, and the chain from the
     * closure's own array; the result is always null.
     */
    public Object run(Object[] state) {
        Object[] args = this.state;
        AliyunDiskManagerImpl$14.run_aroundBody2(((AliyunDiskManagerImpl$14)state[0]), (SyncTaskChain)args[1]);
        return null;
    }
}
