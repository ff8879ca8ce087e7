/*
 * Around-advice closure that takes the error handler from args[0] and the error code and flow data
 * from its saved state, calls AliyunNetworkServiceBase$97.handle_aroundBody0, and returns null.
 */
package org.fenlario.aliyun.network;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class AliyunNetworkServiceBase$97$AjcClosure1 extends AroundClosure {
    public AliyunNetworkServiceBase$97$AjcClosure1(Object[] objArray) {
        super(objArray);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        AliyunNetworkServiceBase$97.handle_aroundBody0((AliyunNetworkServiceBase$97)args[0], (ErrorCode)state[1], (Map)state[2]);
        return null;
    }
}
