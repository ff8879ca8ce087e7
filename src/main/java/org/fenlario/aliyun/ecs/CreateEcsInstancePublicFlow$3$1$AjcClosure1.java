/*
 * Closure an around advice proceeds through: run casts args[0] to the callback and passes it, with
 * the reply held at state[1], to runBody.
 */
package org.fenlario.aliyun.ecs;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class CreateEcsInstancePublicFlow$3$1$AjcClosure1 extends AroundClosure {
    public CreateEcsInstancePublicFlow$3$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        CreateEcsInstancePublicFlow$3$1.runBody((CreateEcsInstancePublicFlow$3$1) args[0], (MessageReply) state[1]);
        return null;
    }
}
