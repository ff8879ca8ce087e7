/*
 * Wraps the failure path of AliyunNetworkServiceBase$85 as an around closure, so the advice that
 * receives it decides when fail_aroundBody6 runs.
 */
package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class AliyunNetworkServiceBase$85$AjcClosure7 extends AroundClosure {
    public AliyunNetworkServiceBase$85$AjcClosure7(Object[] args) {
        super(args);
    }
    
    public Object run(Object[] args) {
        Object[] state = super.state;
		// The completion comes from args[0], but the error code is read from state[1], the second
		// slot of the array given at construction.
		AliyunNetworkServiceBase$85.fail_aroundBody6((AliyunNetworkServiceBase$85) args[0],  (ErrorCode) state[1]);
        return null;
    }
}
