/*
 * Closure that AliyunAccountBase$4.run() hands to AsyncBackupAspect's around advice; proceeding
 * runs run_aroundBody2 with args[0] and the chain in state[1].
 */
package org.fenlario.aliyun.account;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class AliyunAccountBase$4$AjcClosure3 extends AroundClosure {
    public AliyunAccountBase$4$AjcClosure3(Object[] args) { super(args); }

    public Object run(Object[] args) {
        Object[] state = this.state;
        AliyunAccountBase$4.run_aroundBody2((AliyunAccountBase$4) args[0], (SyncTaskChain) state[1]);
        return null;
    }
}
