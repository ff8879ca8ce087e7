/*
 * Closure that fail gives to AsyncBackupAspect advice. Running it calls completeFailure, which
 * adds the CompletionSingleCallAspect layer.
 */
package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class AliyunNetworkServiceBase$89$AjcClosure7 extends AroundClosure {
    public AliyunNetworkServiceBase$89$AjcClosure7(Object[] args) {
        super(args);
    }
    
    public Object run(Object[] args) {
        Object[] state = super.state;
		// The instance comes from args[0] and the error code from state[1].
		AliyunNetworkServiceBase$89.completeFailure((AliyunNetworkServiceBase$89) args[0],  (ErrorCode) state[1]);
        return null;
    }
}
