/*
 * Closure for the around advice on AliyunConnectionManagerImpl$2$1.run. Its run takes the callback
 * from slot 0 of the passed array and the MessageReply from slot 1 of its stored state, calls
 * run_aroundBody0 and returns null.
 */
package org.fenlario.aliyun.network.connection;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class AliyunConnectionManagerImpl$2$1$AjcClosure1 extends AroundClosure {
    public AliyunConnectionManagerImpl$2$1$AjcClosure1(Object[] os) {
        super(os);
    }

    public Object run(Object[] os) {
        Object[] state = super.state;
        AliyunConnectionManagerImpl$2$1.run_aroundBody0((AliyunConnectionManagerImpl$2$1) os[0],
                (MessageReply) state[1]);
        return null;
    }
}
