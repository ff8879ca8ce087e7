/*
 * Closure that success gives to AsyncBackupAspect advice. Running it calls completeSuccess, which
 * wraps publishing in CompletionSingleCallAspect advice.
 */
package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;

public class AliyunNetworkServiceBase$89$AjcClosure3 extends AroundClosure {
    public AliyunNetworkServiceBase$89$AjcClosure3(Object[] args) {
        super(args);
    }
    
    public Object run(Object[] args) {
        Object[] state = super.state;
		AliyunNetworkServiceBase$89.completeSuccess((AliyunNetworkServiceBase$89) args[0]);
        return null;
    }
}
