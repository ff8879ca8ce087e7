/*
 * Around closure for the reply callback in ExpressExtension$1: when the advice proceeds, it runs
 * run_aroundBody0 with the callback from args[0] and the reply from state[1].
 */
package org.fenlario.aliyun.network.connection;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class ExpressExtension$1$AjcClosure1 extends AroundClosure {
    public ExpressExtension$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        ExpressExtension$1.run_aroundBody0((ExpressExtension$1) args[0], (MessageReply) state[1]);
        return null;
    }
}
