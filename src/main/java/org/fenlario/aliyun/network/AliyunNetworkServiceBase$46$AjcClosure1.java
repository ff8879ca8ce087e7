/*
 * AspectJ around closure for the flow error handler: run calls handle_aroundBody0 with the handler
 * from its arguments and with the error code and data map from closure state indexes 1 and 2.
 */
package org.fenlario.aliyun.network;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public
class AliyunNetworkServiceBase$46$AjcClosure1 extends AroundClosure {
    public AliyunNetworkServiceBase$46$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        AliyunNetworkServiceBase$46.handle_aroundBody0((AliyunNetworkServiceBase$46) args[0], (ErrorCode) state[1], (Map) state[2]);
        return null;
    }
}
