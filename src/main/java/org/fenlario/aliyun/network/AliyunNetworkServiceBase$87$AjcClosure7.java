/*
 * Outer failure closure that fail gives to AsyncBackupAspect. Running it calls completeFailure
 * with the error code.
 */
package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class AliyunNetworkServiceBase$87$AjcClosure7 extends AroundClosure {
    public AliyunNetworkServiceBase$87$AjcClosure7(Object[] args) {
        super(args);
    }
    
    public Object run(Object[] args) {
        Object[] state = super.state;
		// The instance is read from args[0] and the error code from state[1].
		AliyunNetworkServiceBase$87.completeFailure((AliyunNetworkServiceBase$87) args[0],  (ErrorCode) state[1]);
        return null;
    }
}
