/*
 * Around-advice closure that passes the receiver from args[0] and the error code from its saved
 * state to AliyunNetworkServiceBase$99.fail_aroundBody4, returning null.
 */
package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class AliyunNetworkServiceBase$99$AjcClosure5 extends AroundClosure {
    public AliyunNetworkServiceBase$99$AjcClosure5(Object[] objArray) {
        super(objArray);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        AliyunNetworkServiceBase$99.fail_aroundBody4((AliyunNetworkServiceBase$99)args[0], (ErrorCode)state[1]);
        return null;
    }
}
