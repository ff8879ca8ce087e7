/*
 * Closure that calls EcsOssManagerImpl$16$1.run_aroundBody0 with the callback cast from slot 0 of
 * the run array and the MessageReply cast from slot 1 of its state. It returns null.
 */
package org.fenlario.aliyun.oss;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class EcsOssManagerImpl$16$1$AjcClosure1 extends AroundClosure {
    public EcsOssManagerImpl$16$1$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        Object[] state = this.state;
        EcsOssManagerImpl$16$1.run_aroundBody0((EcsOssManagerImpl$16$1) args[0], (MessageReply) state[1]);
        return null;
    }
}
