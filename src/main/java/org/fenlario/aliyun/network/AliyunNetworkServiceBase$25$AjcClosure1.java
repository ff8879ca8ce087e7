/*
 * Closure passed to AsyncBackupAspect's around advice by handle(). Running it calls
 * handle_aroundBody0 with the handler from args[0], the error code from state[1] and the data map
 * from state[2].
 */
package org.fenlario.aliyun.network;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class AliyunNetworkServiceBase$25$AjcClosure1 extends AroundClosure {
    public AliyunNetworkServiceBase$25$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        AliyunNetworkServiceBase$25.handle_aroundBody0((AliyunNetworkServiceBase$25) args[0], (ErrorCode) state[1], (Map) state[2]);
        return null;
    }
}
