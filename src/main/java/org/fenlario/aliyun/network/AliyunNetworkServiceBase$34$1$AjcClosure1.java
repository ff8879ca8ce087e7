/*
 * Closure run by the async backup around advice that forwards a bus reply to the static run body
 * of AliyunNetworkServiceBase$34$1.
 */
package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class AliyunNetworkServiceBase$34$1$AjcClosure1 extends AroundClosure
{
    public AliyunNetworkServiceBase$34$1$AjcClosure1(final Object[] array) {
        super(array);
    }
    
    @Override
    public Object run(final Object[] array) {
        // The callback is cast from slot 0 of the run argument and the reply from slot 1 of the
        // state captured at construction. The return value is always null.
        final Object[] state = this.state;
        AliyunNetworkServiceBase$34$1.run_aroundBody0((AliyunNetworkServiceBase$34$1)array[0], (MessageReply)state[1]);
        return null;
    }
}
