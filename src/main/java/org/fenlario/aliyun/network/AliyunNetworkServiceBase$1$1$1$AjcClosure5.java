package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Innermost step of the fail chain. state[1] is the ErrorCode placed second in the constructor
 * array, and it is passed to fail_aroundBody4.
 */
public class AliyunNetworkServiceBase$1$1$1$AjcClosure5 extends AroundClosure {
    public Object run(java.lang.Object[] args) {
        Object[] state = this.state;
        org.fenlario.aliyun.network.AliyunNetworkServiceBase$1$1$1.fail_aroundBody4(((org.fenlario.aliyun.network.AliyunNetworkServiceBase$1$1$1) args[0]), ((org.fenlario.header.errorcode.ErrorCode) state[1]));
        return null;
    }

    public AliyunNetworkServiceBase$1$1$1$AjcClosure5(Object[] args) {
        super(args);
    }
}
