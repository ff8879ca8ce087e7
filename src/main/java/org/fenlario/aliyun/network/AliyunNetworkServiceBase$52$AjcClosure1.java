/*
 * Around closure that calls AliyunNetworkServiceBase$52.handle_aroundBody0 with the handler taken
 * from the run arguments and the ErrorCode and Map held at positions 1 and 2 of its stored state.
 */
package org.fenlario.aliyun.network;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class AliyunNetworkServiceBase$52$AjcClosure1 extends AroundClosure {
    public AliyunNetworkServiceBase$52$AjcClosure1(Object[] args) { super(args); }
    public Object run(Object[] args) {
        Object[] state = this.state;
        AliyunNetworkServiceBase$52.handle_aroundBody0((AliyunNetworkServiceBase$52)args[0], (ErrorCode)state[1], (Map)state[2]);
        return null;
    }
}
