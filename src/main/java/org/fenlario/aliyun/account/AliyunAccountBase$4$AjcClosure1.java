/*
 * Closure for LogSafeAspect's around advice; proceeding runs AliyunAccountBase$4.run_aroundBody0
 * with the task from args[0] and the chain in state[1].
 */
package org.fenlario.aliyun.account;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class AliyunAccountBase$4$AjcClosure1 extends AroundClosure {
    public AliyunAccountBase$4$AjcClosure1(Object[] args) { super(args); }

    public Object run(Object[] args) {
        Object[] state = this.state;
        AliyunAccountBase$4.run_aroundBody0((AliyunAccountBase$4) args[0], (SyncTaskChain) state[1]);
        return null;
    }
}
