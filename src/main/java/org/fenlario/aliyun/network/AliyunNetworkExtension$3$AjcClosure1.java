/*
 * Closure through which the async-backup advice proceeds into the error handler's body. The
 * handler comes from args[0], and the error code and data map come from state[1] and state[2].
 */
package org.fenlario.aliyun.network;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class AliyunNetworkExtension$3$AjcClosure1
extends AroundClosure {
    public AliyunNetworkExtension$3$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        AliyunNetworkExtension$3.handle_aroundBody0((AliyunNetworkExtension$3)args[0], (ErrorCode)state[1], (Map)state[2]);
        return null;
    }
}
