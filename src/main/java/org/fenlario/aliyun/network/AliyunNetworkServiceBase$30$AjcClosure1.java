/*
 * Closure that the async backup around advice runs to reach the error-handling body of
 * AliyunNetworkServiceBase$30.
 */
package org.fenlario.aliyun.network;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class AliyunNetworkServiceBase$30$AjcClosure1 extends AroundClosure
{
    public AliyunNetworkServiceBase$30$AjcClosure1(final Object[] array) {
        super(array);
    }
    
    @Override
    public Object run(final Object[] array) {
        // The handler comes from slot 0 of the run argument, while the error code and data come
        // from the state array stored at construction.
        final Object[] state = this.state;
        AliyunNetworkServiceBase$30.handle_aroundBody0((AliyunNetworkServiceBase$30)array[0], (ErrorCode)state[1], (Map)state[2]);
        return null;
    }
}
