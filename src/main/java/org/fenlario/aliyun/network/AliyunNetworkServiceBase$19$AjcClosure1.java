/*
 * AroundClosure for the error handler of AliyunNetworkServiceBase$19. It takes the handler from
 * args[0], the ErrorCode from state[1] and the data map from state[2], matching the {this,
 * errCode, data} array built in handle.
 */
package org.fenlario.aliyun.network;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class AliyunNetworkServiceBase$19$AjcClosure1 extends AroundClosure {
    public AliyunNetworkServiceBase$19$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        AliyunNetworkServiceBase$19.handle_aroundBody0((AliyunNetworkServiceBase$19) args[0], (ErrorCode) state[1], (Map) state[2]);
        return null;
    }
}
