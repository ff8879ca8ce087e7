/*
 * Around-closure for the $70 error handler: run takes the handler from args[0] and the error code
 * and data map from state slots 1 and 2, then calls handle_aroundBody0.
 */
package org.fenlario.aliyun.network;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class AliyunNetworkServiceBase$70$AjcClosure1 extends AroundClosure {
    public AliyunNetworkServiceBase$70$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        AliyunNetworkServiceBase$70.handle_aroundBody0((AliyunNetworkServiceBase$70) args[0], (ErrorCode) state[1],
                (Map) state[2]);
        return null;
    }
}
