/*
 * Wraps the reply-handling body for the async backup advice; run takes the owner from run's first
 * argument and the MessageReply from the stored array's second slot, then calls run_aroundBody0.
 */
package org.fenlario.aliyun.ecs;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class EcsInstanceManagerImpl$8$AjcClosure1 extends AroundClosure {
    public EcsInstanceManagerImpl$8$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        EcsInstanceManagerImpl$8.run_aroundBody0((EcsInstanceManagerImpl$8) args[0], (MessageReply) state[1]);
        return null;
    }
}
