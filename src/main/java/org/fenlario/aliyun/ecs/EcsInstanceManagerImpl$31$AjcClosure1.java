/*
 * Closure run by AsyncBackupAspect's around advice: it calls
 * EcsInstanceManagerImpl$31.run_aroundBody0 with the callback and its MessageReply.
 */
package org.fenlario.aliyun.ecs;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class EcsInstanceManagerImpl$31$AjcClosure1 extends AroundClosure
{
    public EcsInstanceManagerImpl$31$AjcClosure1(final Object[] array) {
        super(array);
    }
    
    public Object run(final Object[] array) {
        final Object[] state = this.state;
        // The reply is taken from index 1 of the captured { this, messageReply } state.
        EcsInstanceManagerImpl$31.run_aroundBody0((EcsInstanceManagerImpl$31)array[0], (MessageReply)state[1]);
        return null;
    }
}
