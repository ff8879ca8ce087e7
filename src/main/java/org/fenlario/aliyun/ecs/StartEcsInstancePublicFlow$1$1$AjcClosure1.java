/*
 * Wraps the start reply handling as an AspectJ around closure: run takes the callback from args[0]
 * and the reply from slot one of the captured state, then calls run_aroundBody0.
 */
package org.fenlario.aliyun.ecs;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class StartEcsInstancePublicFlow$1$1$AjcClosure1 extends AroundClosure {
    public StartEcsInstancePublicFlow$1$1$AjcClosure1(Object[] obs) {
        super(obs);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The state array was built as {callback, reply}, so slot one is always the reply.
        StartEcsInstancePublicFlow$1$1.run_aroundBody0((org.fenlario.aliyun.ecs.StartEcsInstancePublicFlow$1$1) args[0],
            (MessageReply) state[1]);
        return null;
    }
}
