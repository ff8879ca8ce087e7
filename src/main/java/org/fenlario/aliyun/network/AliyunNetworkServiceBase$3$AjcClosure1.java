/*
 * Packages the handle body of AliyunNetworkServiceBase$3 for around advice. run takes the handler
 * from args[0], an ErrorCode from state[1] and the flow map from state[2], and calls
 * handle_aroundBody0.
 */
package org.fenlario.aliyun.network;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class AliyunNetworkServiceBase$3$AjcClosure1 extends AroundClosure {
    public AliyunNetworkServiceBase$3$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        AliyunNetworkServiceBase$3.handle_aroundBody0((AliyunNetworkServiceBase$3) args[0], (ErrorCode) state[1], (Map) state[2]);
        return null;
    }
}
