/*
 * Closure at the end of the failure path: the callback comes from args[0] and the error code from
 * state[1], and fail_aroundBody4 fails the trigger with it.
 */
package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class AliyunNetworkExtension$5$1$AjcClosure5
extends AroundClosure {
    public AliyunNetworkExtension$5$1$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        AliyunNetworkExtension$5$1.fail_aroundBody4((AliyunNetworkExtension$5$1)args[0], (ErrorCode)state[1]);
        return null;
    }
}
