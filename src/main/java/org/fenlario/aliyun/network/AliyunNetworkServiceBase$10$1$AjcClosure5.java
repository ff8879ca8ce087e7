/*
 * AroundClosure whose run passes the AliyunNetworkServiceBase$10$1 instance from its first
 * argument and the ErrorCode at state[1] of its constructor array to fail_aroundBody4, then
 * returns null.
 */
package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;

public class AliyunNetworkServiceBase$10$1$AjcClosure5 extends AroundClosure {
    public Object run(java.lang.Object[] args) {
        Object[] state = this.state;
        org.fenlario.aliyun.network.AliyunNetworkServiceBase$10$1.fail_aroundBody4(((org.fenlario.aliyun.network.AliyunNetworkServiceBase$10$1) args[0]), ((org.fenlario.header.errorcode.ErrorCode) state[1]));
        return null;
    }

    public AliyunNetworkServiceBase$10$1$AjcClosure5(Object[] args) {
        super(args);
    }
}
