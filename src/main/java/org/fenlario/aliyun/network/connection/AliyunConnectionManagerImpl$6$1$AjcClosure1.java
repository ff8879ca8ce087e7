/*
 * Closure run by CompletionSingleCallAspect on the success path: it casts args[0] back to the $6$1
 * completion and calls success_aroundBody0, which advances the flow trigger.
 */
package org.fenlario.aliyun.network.connection;

import org.aspectj.runtime.internal.AroundClosure;

public class AliyunConnectionManagerImpl$6$1$AjcClosure1 extends AroundClosure {
    public AliyunConnectionManagerImpl$6$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        AliyunConnectionManagerImpl$6$1.success_aroundBody0((AliyunConnectionManagerImpl$6$1) args[0]);
        return null;
    }
}
