/*
 * Closure run by the async backup around advice. It forwards to the done-handler body of
 * AliyunNetworkServiceBase$32.
 */
package org.fenlario.aliyun.network;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class AliyunNetworkServiceBase$32$AjcClosure1 extends AroundClosure
{
    public AliyunNetworkServiceBase$32$AjcClosure1(final Object[] array) {
        super(array);
    }
    
    @Override
    public Object run(final Object[] array) {
        // Only two slots are used: the handler from the run argument and the flow data from the
        // stored state.
        final Object[] state = this.state;
        AliyunNetworkServiceBase$32.handle_aroundBody0((AliyunNetworkServiceBase$32)array[0], (Map)state[1]);
        return null;
    }
}
