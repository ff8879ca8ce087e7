/*
 * Innermost success closure of AliyunNetworkServiceBase$89. CompletionSingleCallAspect advice runs
 * it to call publishSuccess, which publishes the update event.
 */
package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;

public class AliyunNetworkServiceBase$89$AjcClosure1 extends AroundClosure {
    public AliyunNetworkServiceBase$89$AjcClosure1(Object[] args) {
        super(args);
    }
    
    public Object run(Object[] args) {
        Object[] state = super.state;
		AliyunNetworkServiceBase$89.publishSuccess((AliyunNetworkServiceBase$89) args[0]);
        return null;
    }
}
