/*
 * Innermost failure closure. Running it calls publishFailure, which attaches the error to the
 * update event and publishes it.
 */
package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class AliyunNetworkServiceBase$89$AjcClosure5 extends AroundClosure {
    public AliyunNetworkServiceBase$89$AjcClosure5(Object[] args) {
        super(args);
    }
    
    public Object run(Object[] args) {
        Object[] state = super.state;
		// The error code comes from state[1], the second element of the array given to the
		// constructor.
		AliyunNetworkServiceBase$89.publishFailure((AliyunNetworkServiceBase$89) args[0],  (ErrorCode) state[1]);
        return null;
    }
}
