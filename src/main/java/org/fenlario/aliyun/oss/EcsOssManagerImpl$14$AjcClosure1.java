/*
 * Closure that calls EcsOssManagerImpl$14.run_aroundBody0 with the callback from slot 0 of the run
 * array and the MessageReply from slot 1 of its state, and returns null.
 */
package org.fenlario.aliyun.oss;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class EcsOssManagerImpl$14$AjcClosure1 extends AroundClosure {
    public EcsOssManagerImpl$14$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        Object[] state = this.state;
        EcsOssManagerImpl$14.run_aroundBody0((EcsOssManagerImpl$14) args[0], (MessageReply) state[1]);
        return null;
    }
}
