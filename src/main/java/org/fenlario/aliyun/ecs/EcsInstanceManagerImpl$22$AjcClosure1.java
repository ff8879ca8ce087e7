/*
 * Around closure for the AsyncBackupAspect advice in run; on proceed it calls run_aroundBody0 with
 * the callback from args[0] and the reply saved at state[1].
 */
package org.fenlario.aliyun.ecs;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public
class EcsInstanceManagerImpl$22$AjcClosure1 extends AroundClosure {

    public EcsInstanceManagerImpl$22$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        EcsInstanceManagerImpl$22.run_aroundBody0((EcsInstanceManagerImpl$22)args[0], (MessageReply)state[1]);
        return null;
    }
}
