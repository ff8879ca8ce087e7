/*
 * Closure for FetchConnectionConfigCallBack.run: run passes the callback from its args and the
 * MessageReply saved at state[1] to doRun, where the reply is processed.
 */
package org.fenlario.aliyun.network.vpn;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class FetchConnectionConfigCallBackClosure extends AroundClosure {
    public FetchConnectionConfigCallBackClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[]) super.state;
        FetchConnectionConfigCallBack.doRun((FetchConnectionConfigCallBack) args[0], (MessageReply) state[1]);
        return null;
    }
}
