/*
 * Closure for the async-backup around advice on a reply callback; run unpacks the callback and the
 * MessageReply and calls run_aroundBody0.
 */
package org.fenlario.aliyun.oss;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class EcsOssManagerImpl$7$1$AjcClosure1 extends AroundClosure {
    public EcsOssManagerImpl$7$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        EcsOssManagerImpl$7$1.run_aroundBody0((EcsOssManagerImpl$7$1) args[0], (MessageReply) this.state[1]);
        return null;
    }
}
