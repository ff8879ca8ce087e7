/*
 * Lets AsyncBackupAspect's advice resume reply handling in EcsInstanceManagerImpl$14. The callback
 * comes from the run arguments and the reply from index 1 of the array that run stored at
 * construction.
 */
package org.fenlario.aliyun.ecs;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class EcsInstanceManagerImpl$14$AjcClosure1 extends AroundClosure {
    public EcsInstanceManagerImpl$14$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        EcsInstanceManagerImpl$14.run_aroundBody0((EcsInstanceManagerImpl$14) args[0], (MessageReply) state[1]);
        return null;
    }
}
